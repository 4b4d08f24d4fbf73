/*
 * Loads donation lists for a DonationView and keeps the last successful result in a DonationState,
 * so later loadDonations calls can answer without a network request. getDonations starts a
 * DonationRoute request on the view's lifecycleScope and sets requestRunning. onSuccess or onFail
 * clears the flag and reports to the view. donationClick reports an opened item through PerkRoute.
 */
package com.telrero.dailyfixme.scenes.donation

import androidx.lifecycle.lifecycleScope
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.reponses.DonationResponse
import com.telrero.dailyfixme.api.routes.DonationRoute
import com.telrero.dailyfixme.api.routes.PerkRoute
import com.telrero.dailyfixme.scenes.PresenterAbstract

class DonationPresenterImpl(
    private val view: DonationView
): PresenterAbstract(view), DonationPresenter {
    private var donationState: DonationState? = null
    /**
     * Set while a getDonations request is in flight so repeated loads don't start a second one;
     * cleared on success, on failure and on a cache hit.
     */
    private var requestRunning: Boolean = false

    override fun onCreate() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
    }

    /**
     * The cache is reused only when it holds organisation donations; a cached state with an empty
     * donations list fetches again, even if the from-the-team list has entries.
     */
    override fun loadDonations() {
        this.donationState?.let {
            if (it.donations.isNotEmpty()) {
                requestRunning = false
                view.onLoadCompleted(it.donations, it.donationsFromTheMeTeam)
            } else {
                getDonations()
            }
        } ?: run {
            getDonations()
        }
    }

    private fun getDonations() {
        if (requestRunning) return

        view.onLoadStart()
        requestRunning = true
        DonationRoute.getDonations(
            coroutineScope = view.lifecycleScope,
            success = { onSuccess(it) },
            error = makeErrorHandler("getDonations") {
                onFail()
            }
        )
    }
    override fun donationClick(uuid: String) {
        PerkRoute.perkWasOpen(
            coroutineScope = view.lifecycleScope,
            uuid = uuid,
            success = {
            },
            error = {
                makeErrorHandler("donation was click") {
                }
            }
        )
    }

    private fun onSuccess(response: DfmApiResponse) {
        requestRunning = false
        // The flag is cleared first so a new load can start. A response that is not a
        // DonationResponse is neither cached nor reported.
        val donationResponse = response as? DonationResponse ?: return
        val donations = donationResponse.organisations
        val donationsFromTheMeTeam = donationResponse.fromTheMeTeam

        donationState = DonationState(
            donations = donations,
            fromTheMeTeam = donationsFromTheMeTeam,
        )
        view.onLoadCompleted(
            donations = donations,
            fromTheMeTeam = donationsFromTheMeTeam
        )
    }

    private fun onFail() {
        requestRunning = false
        view.onLoadFailed()
    }

}
