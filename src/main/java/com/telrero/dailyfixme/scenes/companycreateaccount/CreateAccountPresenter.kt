/*
 * Calls the fragment makes: a local input check, then the remote check.
 */
package com.telrero.dailyfixme.scenes.companycreateaccount

interface CreateAccountPresenter {
    fun verifyEmailAndPassword(email : String, password: String)
    fun isValidInputs(email: String, password: String, reInputPassword: String) : Boolean
}
