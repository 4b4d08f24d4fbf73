/*
 * Looks up the pages for the requested page in PremiumFeatureData and hands them straight back to
 * the view, synchronously and within the same call.
 */
package com.telrero.dailyfixme.scenes.premiumFeature

import com.telrero.dailyfixme.scenes.PresenterAbstract
import com.telrero.dailyfixme.traits.Page

class PremiumFeaturePopupPresenterImpl(
    private val view: PremiumFeaturePopupView
): PresenterAbstract(view), PremiumFeaturePopupPresenter {

    override fun getPages(page: Page) {
        val pages = PremiumFeatureData.getPages(page)
        view.onPagesLoaded(pages)
    }

}
