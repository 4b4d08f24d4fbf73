/*
 * Sends the access-code request for an email, shows loading first, and relays the result to the
 * view. A flag allows only one request at a time.
 */
package com.telrero.dailyfixme.scenes.forgotcode

import androidx.lifecycle.lifecycleScope
import com.telrero.dailyfixme.api.routes.ForgotRoutes

class ForgotCodePresenterImpl (private val view: ForgotCodeView) : ForgotCodePresenter {

    /**
     * Cleared in both callbacks.
     */
    private var requestRunning = false

    override fun requestAccessCode(email: String) {

        if(requestRunning){
            return
        }
        requestRunning = true

        view.toggleLoading(true)

        // Runs in the view's lifecycleScope.
        ForgotRoutes.requestAccessCode(view.lifecycleScope,email,
        { apiResponse ->
            requestRunning = false
            view.onRequestSuccess(apiResponse)
        },
        { errorResponse ->
            requestRunning = false
            view.onRequestFail(errorResponse)
        })
    }
}
