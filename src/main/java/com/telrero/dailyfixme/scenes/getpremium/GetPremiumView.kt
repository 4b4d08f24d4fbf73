/*
 * Defines the callbacks a premium screen receives: restore results and failures, loading,
 * content-loading and retry visibility toggles, general error messages, and billing outcomes such
 * as a purchase, an inaccessible SKU or a queried token.
 */
package com.telrero.dailyfixme.scenes.getpremium

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.enums.PurchaseProduct
import com.telrero.dailyfixme.scenes.DfmView

interface GetPremiumView : DfmView {


    fun onRestoreAccountFailure(errorResponse: DfmErrorResponse)
    fun setLoadingVisibilityMode(isVisible: Boolean)
    fun setContentLoadingVisibilityMode(isVisible: Boolean)
    fun onRestorableAccountRetrieved(response: DfmApiResponse)
    fun displayGeneralError(message: String)
    fun setRetryButtonVisibilityMode(isVisible: Boolean)


    //billing things

    fun onProductPurchased(responseCode: String, purchaseProduct: PurchaseProduct)
    fun onBillingSkuInaccessible()

    /**
     * Both values are nullable, so implementations must cope with a missing token or email
     * address.
     */
    fun onPurchaseTokenQueried(purchaseToken: String?, userEmailAddress: String?)

}
