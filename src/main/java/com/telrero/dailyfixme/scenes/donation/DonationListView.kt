/*
 * View contract for the donation list screen: opening a chosen donation.
 */
package com.telrero.dailyfixme.scenes.donation

import com.telrero.dailyfixme.models.Donation
import com.telrero.dailyfixme.scenes.DfmView

interface DonationListView : DfmView {
    fun openDonation(donation: Donation)
}
