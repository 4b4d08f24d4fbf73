package com.telrero.dailyfixme.extensions

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.routes.ReportingRoutes
import com.telrero.dailyfixme.utils.AppIssueType
import com.telrero.dailyfixme.utils.ApplicationUtil
import kotlinx.coroutines.GlobalScope

/**
 * Gives the constant name of a load error code for the failure report; any code not listed here is
 * reported as "(unknown)".
 */
fun adErrorCodeToString(errorCode: Int): String = when(errorCode) {
    AdRequest.ERROR_CODE_APP_ID_MISSING -> "AdRequest.ERROR_CODE_APP_ID_MISSING"
    AdRequest.ERROR_CODE_INTERNAL_ERROR -> "AdRequest.ERROR_CODE_INTERNAL_ERROR"
    AdRequest.ERROR_CODE_INVALID_REQUEST -> "AdRequest.ERROR_CODE_INVALID_REQUEST"
    AdRequest.ERROR_CODE_NETWORK_ERROR -> "AdRequest.ERROR_CODE_NETWORK_ERROR"
    AdRequest.ERROR_CODE_NO_FILL -> "AdRequest.ERROR_CODE_NO_FILL"
    else -> "(unknown)"
}

/**
 * Shows an ad, if possible, as the first child of this ViewGroup and reports failures to load it.
 */
fun ViewGroup.showAdAsFirstChild() {
    // 1a. If this container already has any children, abort.
    if (childCount > 0) return
    // 1b. If the user's ad consent hasn't been checked, just abort.
    if (ApplicationUtil.adConsentMode == ApplicationUtil.AdConsentMode.UNCHECKED) return
    // 2. Build the request we'll pass to the ad view.
    val adRequestBuilder = AdRequest.Builder()
    // 2a. If personalization is off, add those (and only those) mandatory flags to the request.
    if (ApplicationUtil.adConsentMode == ApplicationUtil.AdConsentMode.NPA_ONLY) {
        // Only NPA_ONLY sends the npa=1 extras bundle to the AdMob adapter; every other checked
        // mode sends a plain request.
        val extras = Bundle()
        extras.putString("npa", "1")
        adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
    }
    val adRequest = adRequestBuilder.build()
    // 3. Create the ad view we'll add as the first child.
    val adSize = AdSize.BANNER
    val adView = AdView(context)
    adView.adUnitId = adView.resources.getString(R.string.banner_ad_unit_id)
    adView.setAdSize(adSize)
    adView.layoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
    // Converts the banner's dp height to pixels, truncating, e.g. 50 dp at density 2.625 gives 131
    // px. The container's height is then set to this, so the container must already have layout
    // params and hold only the ad.
    val adHeightPx = (adSize.height.toFloat() * resources.displayMetrics.density).toInt()
    // The early return on any existing child keeps repeated calls from adding a second banner.
    addView(adView)
    // 4. Expand the layout height of the container (predicated on the ad view being first child).
    layoutParams.height = adHeightPx
    // 5. Load the ad into the view.
    adView.loadAd(adRequest)
    // Each failed load sends one report on GlobalScope, so reporting is not tied to this view's
    // lifecycle.
    adView.adListener = object : AdListener() {
        override fun onAdFailedToLoad(error: LoadAdError) {
            val errorCodeName = adErrorCodeToString(error.code)
            ReportingRoutes.reportGeneralIssue(
                coroutineScope = GlobalScope,
                message = "(Android) Ad load failure: $errorCodeName",
                issueType = AppIssueType.ADS_NOT_AVAILABLE,
                throttle = true
            )
        }
    }
}
