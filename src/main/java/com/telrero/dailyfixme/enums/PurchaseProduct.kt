/*
 * Lists the billing products with their billing type ("subs" or "inapp") and product id, and finds
 * a matching purchase in a list by checking each Purchase's product ids. Each finder returns the
 * first matching purchase, or null for an empty or unmatched list. The extension forms delegate to
 * these, with JvmName giving them distinct names for Java callers.
 */
package com.telrero.dailyfixme.enums

import com.android.billingclient.api.Purchase

enum class PurchaseProduct(val type: String, val sku: String) {
    MONTHLY_SUB_SKU("subs", "dfm_monthly_subscription_1"),
    YEARLY_SUB_SKU("subs", "dfm_annual_subscription_20210603"),
    LIFETIME_SUB_SKU("inapp", "dfm_lifetime_subscription_20221025"),
    REMOVE_ADS_SKU("inapp", "remove_ads_20210603")

}

fun findRemoveAdsPurchaseIn(purchases: List<Purchase>) = purchases.firstOrNull {
    it.products.contains(PurchaseProduct.REMOVE_ADS_SKU.sku)
}

/**
 * Checks yearly first, then monthly, then lifetime; a list holding lifetime and monthly purchases
 * returns the monthly one.
 */
fun findLongestSubscriptionIn(purchases: List<Purchase>) = purchases.firstOrNull {
    it.products.contains(PurchaseProduct.YEARLY_SUB_SKU.sku)
} ?: purchases.firstOrNull {
    it.products.contains(PurchaseProduct.MONTHLY_SUB_SKU.sku)
} ?: purchases.firstOrNull {
    it.products.contains(PurchaseProduct.LIFETIME_SUB_SKU.sku)
}

fun findLifetimeSubscriptionIn(purchases: List<Purchase>) = purchases.firstOrNull {
    it.products.contains(PurchaseProduct.LIFETIME_SUB_SKU.sku)
}

/**
 * Same order as the longest-subscription search but limited to the two recurring subscriptions, so
 * a lifetime-only list gives null.
 */
fun findProductTypeSubs(purchases: List<Purchase>) = purchases.firstOrNull {
    it.products.contains(PurchaseProduct.YEARLY_SUB_SKU.sku)
} ?: purchases.firstOrNull {
    it.products.contains(PurchaseProduct.MONTHLY_SUB_SKU.sku)
}

@JvmName("removeAdsPurchaseOf") fun List<Purchase>.findRemoveAdsPurchaseIn(): Purchase? = findRemoveAdsPurchaseIn(this)
@JvmName("longestSubscriptionOf") fun List<Purchase>.findLongestSubscriptionIn(): Purchase? = findLongestSubscriptionIn(this)
@JvmName("lifetimeSubscriptionOf") fun List<Purchase>.findLifetimeSubscriptionIn(): Purchase? = findLifetimeSubscriptionIn(this)
@JvmName("productTypeSubsOf") fun List<Purchase>.findProductTypeSubs(): Purchase? = findProductTypeSubs(this)
