/*
 * Presenter contract for loading donations and reporting a donation being opened.
 */
package com.telrero.dailyfixme.scenes.donation

import com.telrero.dailyfixme.scenes.Presenter

interface DonationPresenter: Presenter {
    fun loadDonations()
    fun donationClick(uuid: String)
}
