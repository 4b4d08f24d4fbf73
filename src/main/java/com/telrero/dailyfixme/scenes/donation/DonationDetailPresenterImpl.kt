/*
 * Passes donate taps to DonationRoute together with the fragment's lifecycleScope; its lifecycle
 * hooks are left empty.
 */
package com.telrero.dailyfixme.scenes.donation

import androidx.lifecycle.lifecycleScope
import com.telrero.dailyfixme.api.routes.DonationRoute
import com.telrero.dailyfixme.scenes.PresenterAbstract

class DonationDetailPresenterImpl(view: DonationDetailFragment): PresenterAbstract(view), DonationDetailPresenter {

    private val view = view


    override fun onCreate() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
    }

    override fun donationClick(uuid: String) {
        // The request gets the fragment's lifecycleScope and the donation uuid; the success
        // callback does nothing, and failure is labelled "donation click".
        DonationRoute.donationLinkOpen(view.lifecycleScope,
                                     uuid,
                                       { },
                                         { makeErrorHandler("donation click") })
    }
}
