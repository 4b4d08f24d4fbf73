/*
 * Starts a password reset request for the access code that was entered.
 */
package com.telrero.dailyfixme.scenes.forgotpassword

interface ForgotPasswordPresenter {

    fun resetPassword(accessCode: String)
}
