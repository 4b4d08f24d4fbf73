/*
 * View contract for a popup that receives its loaded pages list.
 */
package com.telrero.dailyfixme.scenes.premiumFeature

import com.telrero.dailyfixme.scenes.DfmView
import com.telrero.dailyfixme.traits.Page

interface PremiumFeaturePopupView : DfmView {
    fun onPagesLoaded(pages: List<out Page>)
}
