@file:JvmName("FeatureFlagsKt")

package com.telrero.dailyfixme.utils

/**
 * The names of the flags
 */
const val FLAG_SHOW_PROMO_INPUT = "T3467-show-promo-code-during-signup"
/**
 * Keys must match the names under "android" in the flags JSON.
 */
const val FLAG_SHOW_AD_CONSENT = "t4166-show-consent-screen"
const val FLAG_SHOW_BANNER_ADS = "t4166-show-banner-ads"

/** The only instance of the class */
private val instance = FeatureFlags()

/** Singleton */
fun getInstance(): FeatureFlags {
    // All callers share this single FeatureFlags.
    return instance
}
