/*
 * Base for interstitial screens, marking them as interstitial and not a root fragment.
 */
package com.telrero.dailyfixme.scenes.interstitial

import com.telrero.dailyfixme.scenes.container.ContainableFragment

abstract class Interstitial : ContainableFragment() {
    override val isRootFragment = false
    override val isInterstitial = true
}
