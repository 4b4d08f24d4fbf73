/*
 * Loads native ads through the ads SDK and places them into TemplateView instances, acting as both
 * the loader's ad listener and its native-ad callback. Views passed to loadAds wait in a first-in,
 * first-out queue, and each arriving ad fills the oldest waiting view. Ads that arrive with no
 * view waiting are kept for reuse. loadAdInto cycles through the kept ads in turn, or requests one
 * fresh ad when none are kept. After release, kept ads are destroyed and any ad that arrives later
 * is destroyed at once.
 */
package com.telrero.dailyfixme.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.routes.ReportingRoutes
import com.telrero.dailyfixme.extensions.adErrorCodeToString
import java.util.ArrayDeque
import kotlinx.coroutines.GlobalScope

class NativeAdCollection : AdListener(), NativeAd.OnNativeAdLoadedListener {
    private val waitingViews = ArrayDeque<View>()
    private val reusableAdSet = ArrayList<NativeAd>()
    /**
     * Index of the kept ad most recently handed out; it starts at -1 so the first loadAdInto picks
     * index 0.
     */
    private var lastAdIndexFetched = -1
    /**
     * Never reset, so each instance reports at most one load failure, however many loads fail.
     */
    private var hasReportedAdFailure = false
    private var isReleased = false

    fun loadAds(context: Context, numAds: Int, intoViews: List<View> = ArrayList()) {
        // Loading again after release lets newly arriving ads be used instead of destroyed.
        isReleased = false
        waitingViews.addAll(intoViews)
        val adLoader = AdLoader.Builder(context, context.getString(R.string.native_ad_unit_id))
            .forNativeAd(this)
            .withAdListener(this)
            .build()
        // While consent is still unchecked no request is sent, so views queued above stay waiting.
        if (ApplicationUtil.adConsentMode != ApplicationUtil.AdConsentMode.UNCHECKED) {
            val request = AdRequest.Builder().also {
                // Non-personalized mode passes the npa extra to the AdMob adapter, so only
                // non-personalized ads are requested.
                if (ApplicationUtil.adConsentMode == ApplicationUtil.AdConsentMode.NPA_ONLY) {
                    val extras = Bundle().also { extras ->
                        extras.putString("npa", "1")
                    }
                    it.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                }
            }.build()
            adLoader.loadAds(request, numAds)
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        if (hasReportedAdFailure) return
        hasReportedAdFailure = true
        val loadError = adErrorCodeToString(error.code)
        ReportingRoutes.reportGeneralIssue(
            GlobalScope,
            "(Android) Native ad load failure: $loadError",
            AppIssueType.ADS_NOT_AVAILABLE,
            true
        )
    }

    override fun onNativeAdLoaded(ad: NativeAd) {
        if (isReleased) {
            ad.destroy()
            return
        }
        if (waitingViews.isEmpty()) {
            reusableAdSet.add(ad)
            return
        }
        val view = waitingViews.remove()
        putAdInView(ad, view)
    }

    private fun putAdInView(ad: NativeAd, view: View) {
        // A view that is not a TemplateView is left untouched; an ad taken from the queue for such
        // a view is not kept.
        if (view is TemplateView) {
            val styles = NativeTemplateStyle.Builder()
                .withMainBackgroundColor(ColorDrawable(Color.WHITE))
                .build()
            view.setStyles(styles)
            view.setNativeAd(ad)
        }
    }

    fun loadAdInto(view: View) {
        if (reusableAdSet.isEmpty()) {
            loadAds(view.context, 1, listOf(view))
            return
        }
        // Example: with 3 kept ads and a last index of 2, nextAd is 3 and 3 % 3 wraps back to
        // index 0.
        val nextAd = 1 + lastAdIndexFetched
        lastAdIndexFetched = nextAd % reusableAdSet.size
        val ad = reusableAdSet[lastAdIndexFetched]
        putAdInView(ad, view)
    }

    fun release() {
        isReleased = true
        reusableAdSet.forEach {
            it.destroy()
        }
        reusableAdSet.clear()
    }
}
