/*
 * Wraps a success callback as a function object that forwards each invocation unchanged.
 */
package com.telrero.dailyfixme.scenes.bodyandmindsubcategory

class OnSubcategoriesSaveFavouriteCallback(private val successCallback: () -> Unit) : () -> Unit {
    override fun invoke() = successCallback()
}
