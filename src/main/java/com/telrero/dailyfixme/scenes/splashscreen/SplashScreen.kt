/*
 * Fetches one company's details by uuid on the view's lifecycle scope. It remembers the uuid and
 * the last details that arrived, so the fragment can still read them if its redirect happens after
 * the reply. Both success and failure are reported back through the view's two callbacks.
 */
package com.telrero.dailyfixme.scenes.splashscreen

import androidx.lifecycle.lifecycleScope

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.reponses.CompanyDetailResponse
import com.telrero.dailyfixme.api.routes.FreeTrialSignupRoute
import com.telrero.dailyfixme.scenes.DfmView
import com.telrero.dailyfixme.scenes.PresenterAbstract

class SplashScreen(private val _view: SplashScreenView, val activity: DfmView) : PresenterAbstract(activity),
    SplashScreenUniversalLinkPresenter {
    private var _companyUuid: String? = null
    private var _companyDetails: CompanyDetailResponse? = null

    override fun fetchCompanyDetails(uuid: String) {
        // Stored before the request starts, so getLatestCompanyUuid returns it while the fetch is
        // pending or after it fails.
        _companyUuid = uuid

        FreeTrialSignupRoute.getCompanyDetails(
            _view.lifecycleScope,
            uuid, { response: DfmApiResponse ->
                val companyDetails = response as? CompanyDetailResponse
                // A reply of any other response type is handled the same way as a failed request.
                if (companyDetails == null) {
                    _view.onCompanyDetailsError()
                } else {
                    _companyDetails = companyDetails
                    _view.onCompanyDetailsReceived(companyDetails)
                }
            },
            makeErrorHandler("fetchCompanyDetails") { _: DfmErrorResponse ->
                _view.onCompanyDetailsError()
            })
    }

    override fun getLatestCompanyUuid(): String? {
        return _companyUuid
    }

    override fun getLatestCompanyDetails(): CompanyDetailResponse? {
        return _companyDetails
    }
}
