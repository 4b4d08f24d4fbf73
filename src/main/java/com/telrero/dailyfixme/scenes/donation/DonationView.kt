/*
 * Screen callbacks the presenter uses to report loading start, results or failure, plus navigation
 * to one donation or a full list.
 */
package com.telrero.dailyfixme.scenes.donation

import com.telrero.dailyfixme.models.Donation
import com.telrero.dailyfixme.scenes.DfmView

interface DonationView : DfmView {
    fun onLoadCompleted(donations: List<Donation>, fromTheMeTeam: List<Donation>?)
    fun onLoadStart()
    fun onLoadFailed()

    fun openDonation(donation: Donation)
    fun viewAll(donations: List<Donation>, title: String)
}
