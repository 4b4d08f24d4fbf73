/*
 * Contract for a view that shows or hides its loading indicator on request.
 */
package com.telrero.dailyfixme.scenes

interface LoadingView {
    fun toggleLoading(isShowing: Boolean)
}
