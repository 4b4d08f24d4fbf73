/*
 * Premium-feature presenter that extends billing behavior: it loads page data, hands a product's
 * billing details back through a callback, and starts obtaining a product inside a container.
 */
package com.telrero.dailyfixme.scenes.premiumFeature

import com.android.billingclient.api.ProductDetails
import com.telrero.dailyfixme.billing.BillingPresenter
import com.telrero.dailyfixme.enums.PurchaseProduct
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.traits.Page

interface PremiumFeaturePresenter : BillingPresenter {
    fun getPageData(page: Page)
    fun getProductDetails(productId: PurchaseProduct, callback: (ProductDetails) -> Unit)
    fun obtainProduct(container: ContainerAbstract, productId: PurchaseProduct)
}
