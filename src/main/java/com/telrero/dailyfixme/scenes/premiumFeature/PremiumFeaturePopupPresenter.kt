/*
 * Declares the presenter's one request: load the pages to show for a given page.
 */
package com.telrero.dailyfixme.scenes.premiumFeature

import com.telrero.dailyfixme.traits.Page

interface PremiumFeaturePopupPresenter {

    fun getPages(page: Page)

}
