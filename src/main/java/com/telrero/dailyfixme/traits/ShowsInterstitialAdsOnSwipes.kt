package com.telrero.dailyfixme.traits

import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.utils.Lg

/**
 * Implementers must be Fragments: loading and showing cast this to Fragment and need its activity,
 * returning early when detached.
 */
interface ShowsInterstitialAdsOnSwipes {

    var currentCardIdentifier: String?
    var swipesSinceLastAd: Int
    val adFrequency: Int

    var adLoadInProgress: Boolean

    var ad: InterstitialAd?

    fun onFragmentViewCreated() {
        val shouldDisplayAds = ContainerAbstract.AppLifetimeVars.shouldShowAdBannerInFreeFragments()
        // Blank means no ad is held and no load is pending, so a recreated view does not start a
        // second request mid-load.
        val isAdBlank = !adLoadInProgress && ad == null

        if (shouldDisplayAds && isAdBlank) {
            loadNewAd()
        }
    }

    fun onSwipingItems(cardIdentifier: String?) {
        // Only do things if ads should be displayed
        if (!ContainerAbstract.AppLifetimeVars.shouldShowAdBannerInFreeFragments()) {
            return
        }

        // Do nothing if this is the same item; only increase count of *new* items
        if (cardIdentifier == currentCardIdentifier) {
            return
        }

        // This is a new item (the user is swiping to the next item)
        currentCardIdentifier = cardIdentifier

        val frequency = adFrequency

        // Increase the count of swipes since the last time we showed an ad
        swipesSinceLastAd += 1
        if (swipesSinceLastAd >= frequency && ad != null) {
            // Reset swipesSinceLastAd count to account for skipped cards if
            // there were more swipes than there should have been
            // This also ensures that insufficiencies in the number of swipes
            // is accounted for (e.g. if ad is loading)
            swipesSinceLastAd -= frequency

            showAdNow()
        }
    }

    private fun loadNewAd() {
        val fragment = this as Fragment
        val activity = fragment.activity
        if (activity == null) {
            Lg.e("An interstitial ad could not be loaded because the Fragment is detached")
            return
        }

        val adUnitId = activity.resources.getString(R.string.interstitial_ad_unit_id)

        val adRequest = AdRequest.Builder().build()
        adLoadInProgress = true
        InterstitialAd.load(
            activity,
            adUnitId,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    adLoadInProgress = false
                    ad = interstitialAd
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    adLoadInProgress = false
                    ad = null

                    Lg.e("An interstitial ad failed to load")
                }
            }
        )
    }

    private fun showAdNow() {
        val fragment = this as Fragment
        val activity = fragment.activity
        if (activity == null) {
            return
        }

        val localVarAd = ad
        if (localVarAd == null) {
            return
        }
        // Cleared before showing so the same ad is never shown twice; a replacement is requested
        // once this one appears on screen or fails to show.
        ad = null

        localVarAd.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Lg.e("An interstitial ad failed to show")
                loadNewAd()
            }

            override fun onAdShowedFullScreenContent() {
                loadNewAd()
            }
        }

        localVarAd.show(activity)
    }
}
