/*
 * Presenter contract the detail fragment calls when donate is tapped.
 */
package com.telrero.dailyfixme.scenes.donation

import com.telrero.dailyfixme.scenes.Presenter

interface DonationDetailPresenter: Presenter {

    fun donationClick(uuid: String)
}
