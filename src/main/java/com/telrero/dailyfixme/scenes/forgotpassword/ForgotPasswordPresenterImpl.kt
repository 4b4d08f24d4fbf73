package com.telrero.dailyfixme.scenes.forgotpassword

import androidx.lifecycle.lifecycleScope

import com.telrero.dailyfixme.api.routes.ForgotRoutes
import com.telrero.dailyfixme.utils.Lg

class ForgotPasswordPresenterImpl(private val view: ForgotPasswordView) :
    ForgotPasswordPresenter {

    /**
     * A flag for checking if a request is already in use. This helps to prevent duplicate requests.
     *
     * Set to true when using a request, then set to false once a request is complete.
     */
    private var requestRunning: Boolean = false

    override fun resetPassword(accessCode: String) {
        Lg.d("resetPassword")

        // Calls made while a request is in flight are dropped silently.
        if (requestRunning) return
        requestRunning = true

        view.toggleLoading(true)

        // Each callback clears the flag before notifying the view. The view can then start a new
        // request from inside its callback.
        ForgotRoutes.resetPassword(view.lifecycleScope, accessCode, { response ->
            this.requestRunning = false
            view.onRequestSuccess(response)
        }, { errorResponse ->
            this.requestRunning = false
            view.onRequestFail(errorResponse)
        })
    }
}
