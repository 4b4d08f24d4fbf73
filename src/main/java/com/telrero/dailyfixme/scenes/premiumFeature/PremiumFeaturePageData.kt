/*
 * Holds one premium feature page's look: an optional image, video or Lottie source, its colours
 * and gradient, and optional display overrides.
 */
package com.telrero.dailyfixme.scenes.premiumFeature

import android.widget.ImageView

data class PremiumFeaturePageData(
    val image: Int?,
    val video: Int?,
    val lottie: String?,
    val backgroundColor: Int,
    val tintColor: Int,
    val textColor: Int,
    val gradientBackground: Int,
    val overrideUnlockTextColor: Boolean = false,
    val lottieScaleType: ImageView.ScaleType? = null
) {}
