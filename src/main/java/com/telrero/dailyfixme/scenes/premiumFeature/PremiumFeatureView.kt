package com.telrero.dailyfixme.scenes.premiumFeature

import com.telrero.dailyfixme.enums.PurchaseProduct
import com.telrero.dailyfixme.scenes.DfmView

interface PremiumFeatureView : DfmView {
    fun setLoadingVisibilityMode(shouldShow: Boolean)
    /**
     * linesArray is the string-array resource id holding the feature lines to list.
     */
    fun onPageDataLoaded(pageData: PremiumFeaturePageData, linesArray: Int)
    fun displayGeneralError(err: String)
    fun onProductPurchased(purchaseToken: String, productId: PurchaseProduct)
}
