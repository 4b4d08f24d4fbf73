package com.telrero.dailyfixme.scenes.premiumFeature

import com.telrero.dailyfixme.enums.PurchaseProduct
import com.telrero.dailyfixme.scenes.DfmView

interface PremiumFeatureView : DfmView {
    fun setLoadingVisibilityMode(shouldShow: Boolean)
    /**
     * productId is an Int here, unlike the PurchaseProduct passed to onProductPurchased.
     */
    fun onPageDataLoaded(pageData: PremiumFeaturePageData, productId: Int)
    fun displayGeneralError(err: String)
    fun onProductPurchased(purchaseToken: String, productId: PurchaseProduct)
}
