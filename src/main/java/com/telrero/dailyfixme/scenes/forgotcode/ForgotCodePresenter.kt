/*
 * Contract the fragment calls to request an access code for an email.
 */
package com.telrero.dailyfixme.scenes.forgotcode

interface ForgotCodePresenter {
    fun requestAccessCode(email: String)
}
