package com.telrero.dailyfixme.enums

/**
 * type is the billing product type: "subs" for subscriptions, "inapp" for one-time purchases.
 */
enum class PurchaseProduct(val type: String, val sku: String) {
    MONTHLY_SUB_SKU("subs", "dfm_monthly_subscription_1"),
    YEARLY_SUB_SKU("subs", "dfm_annual_subscription_20210603"),
    LIFETIME_SUB_SKU("inapp", "dfm_lifetime_subscription_20221025"),
    REMOVE_ADS_SKU("inapp", "remove_ads_20210603")

}
