/*
 * Callbacks through which the company-details fetch reports success or failure to the splash
 * screen.
 */
package com.telrero.dailyfixme.scenes.splashscreen

import com.telrero.dailyfixme.api.reponses.CompanyDetailResponse
import com.telrero.dailyfixme.scenes.DfmView

interface SplashScreenView : DfmView {
    fun onCompanyDetailsReceived(response: CompanyDetailResponse)
    fun onCompanyDetailsError()
}
