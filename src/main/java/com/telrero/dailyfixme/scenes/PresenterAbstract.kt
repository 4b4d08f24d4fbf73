package com.telrero.dailyfixme.scenes

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.telrero.dailyfixme.api.enums.LicenseStatus
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.utils.ErrorUtil
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.Lg

/**
 * If view is neither a FragmentActivity nor a Fragment, errors are only logged and the callback
 * never runs.
 */
abstract class PresenterAbstract(private val view: DfmView) {

    /**
     * Use this to make a useful error handler, shows error, then calls optional fn parameter,
     * and useful for logging in presenter
     */
    fun makeErrorHandler(logcatTag: String, function: ((DfmErrorResponse) -> Unit)? = null):
            (DfmErrorResponse) -> Unit {
        // The returned lambda keeps view alive for as long as the handler is held.
        return {error: DfmErrorResponse ->
            val errorMessage = error.errorMessage
            val policyType = error.policyType
            val licenseStatus = error.licenseStatus
            Lg.d("makeErrorHandler: error=${errorMessage}, policyType=${policyType}, licenseStatus=${licenseStatus}")
            handleError(view, error, logcatTag, function)
        }
    }

    /**
     * generic purpose error handler, can be used in all activities and fragments. It identifies the error-type and
     * shows corresponding view/toast and logs it
     *
     * plus, takes a tag so you know where this error is coming from when testing
     */
    private fun handleError(
        view: DfmView,
        response: DfmErrorResponse,
        logcatTag: String,
        function: ((DfmErrorResponse) -> Unit)?
    ) {
        val errorMessage = response.errorMessage
        val policyType = response.policyType
        val licenseStatus = response.licenseStatus

        // Any exception here is caught and logged, and function is then skipped.
        try {
            val activity: FragmentActivity = when (view) {
                is FragmentActivity -> {
                    view
                }
                is Fragment -> {
                    // This throws for a Fragment with no activity; the catch below swallows it.
                    view.activity!!
                }
                else -> {
                    throw Exception("Illegal use of DfmView extension! Must be used with an activity or fragment!")
                }
            }

            Lg.e("$logcatTag  %s ", "${licenseStatus} ${policyType}")

            // if it's from an expired/suspended license or other license status, make a dialog
            // instead of toast/snack
            if (policyType != null) {
                LayoutUtil.showAgreementDialog(policyType, activity)
            } else if (licenseStatus != null) {
                // Every status other than Expired gets the terminated dialog.
                if (licenseStatus == LicenseStatus.Expired) {
                    LayoutUtil.showRenewLicenseDialog(errorMessage, activity)
                } else {
                    LayoutUtil.showTerminatedLicenseDialog(errorMessage, activity)
                }
            } else if (!ErrorUtil.handleCommonErrorMessage(errorMessage, activity)) {
                LayoutUtil.simpleToast(errorMessage, activity)
            }
            // The callback runs only after the UI step succeeds.
            function?.invoke(response)
        } catch (e: Exception) {
            Lg.e("$e")
        }
    }
}
