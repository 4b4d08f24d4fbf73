package com.telrero.dailyfixme.enums

import com.android.billingclient.api.Purchase

fun findRemoveAdsPurchaseIn(purchases: List<Purchase>) = purchases.firstOrNull {
    it.products.contains(PurchaseProduct.REMOVE_ADS_SKU.sku)
}

/**
 * Checks tiers in a fixed order (yearly, monthly, lifetime), so lifetime is returned only when
 * neither other tier is present. Returns null if none match.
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
 * Lifetime purchases never match here.
 */
fun findProductTypeSubs(purchases: List<Purchase>) = purchases.firstOrNull {
    it.products.contains(PurchaseProduct.YEARLY_SUB_SKU.sku)
} ?: purchases.firstOrNull {
    it.products.contains(PurchaseProduct.MONTHLY_SUB_SKU.sku)
}
