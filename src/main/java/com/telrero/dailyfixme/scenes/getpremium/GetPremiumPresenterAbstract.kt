/*
 * Declares what a premium-purchase presenter must provide on top of the billing and
 * account-restore contracts it extends: a flag for bought ad removal, account restore,
 * callback-based product lookup and obtaining a product from a container.
 */
package com.telrero.dailyfixme.scenes.getpremium

import android.content.res.Resources
import com.android.billingclient.api.ProductDetails
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.billing.BillingPresenter
import com.telrero.dailyfixme.billing.RestoreAccountPresenter
import com.telrero.dailyfixme.enums.PurchaseProduct
import com.telrero.dailyfixme.scenes.DfmView
import com.telrero.dailyfixme.scenes.container.ContainerAbstract

interface GetPremiumPresenterAbstract : BillingPresenter, RestoreAccountPresenter {

    var userBoughtRemoveAds: Boolean
    fun restoreAccount(resources: Resources)
    /**
     * The product details are delivered through the callback rather than returned, so callers must
     * act on them inside it.
     */
    fun getProductDetails(purchaseProduct: PurchaseProduct, callback: (ProductDetails) -> Unit)
    fun obtainProduct(container: ContainerAbstract, purchaseProduct: PurchaseProduct)
}
