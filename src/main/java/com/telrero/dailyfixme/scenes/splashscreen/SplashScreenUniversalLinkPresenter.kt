/*
 * Lets the splash screen fetch company details for a link uuid and read back the cached results.
 */
package com.telrero.dailyfixme.scenes.splashscreen

import com.telrero.dailyfixme.api.reponses.CompanyDetailResponse

interface SplashScreenUniversalLinkPresenter {
    fun fetchCompanyDetails(uuid: String)
    fun getLatestCompanyUuid(): String?
    fun getLatestCompanyDetails(): CompanyDetailResponse?
}
