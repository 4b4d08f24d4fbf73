/*
 * Shared constants: a search delay value, addresses of the terms and privacy pages, and a food
 * chart label.
 */
package com.telrero.dailyfixme

object Constants {
    const val SEARCH_DELAY: Long = 500L
    const val TERMS_CONDITIONS_URL = "https://www.vendor.example/terms-conditions"
    const val PRIVACY_POLICY_URL = "https://www.vendor.example/privacy-policy"
    const val FOOD_CHARTS = "Food Chart"
}
