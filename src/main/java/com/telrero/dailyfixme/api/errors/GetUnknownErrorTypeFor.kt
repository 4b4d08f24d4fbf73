/*
 * Chooses the generic unknown-error issue type for a purchase product from its billing product
 * type.
 */
package com.telrero.dailyfixme.api.errors

import com.android.billingclient.api.BillingClient
import com.telrero.dailyfixme.enums.PurchaseProduct
import com.telrero.dailyfixme.utils.AppIssueType

fun getUnknownErrorTypeFor(product: PurchaseProduct) = when(product.type) {

    BillingClient.ProductType.SUBS -> AppIssueType.SUBSCRIPTION_UNKNOWN
    BillingClient.ProductType.INAPP -> AppIssueType.PURCHASE_UNKNOWN
    else -> AppIssueType.UNKNOWN

}

/**
 * JvmName keeps this extension from clashing with the top-level function, since both would compile
 * to the same static signature.
 */
@JvmName("unknownErrorTypeOf") fun PurchaseProduct.getUnknownErrorTypeFor(): AppIssueType = getUnknownErrorTypeFor(this)
