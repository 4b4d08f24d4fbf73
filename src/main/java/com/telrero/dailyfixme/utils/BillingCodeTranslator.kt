/*
 * Turns an integer billing response code into its constant name as text.
 */
package com.telrero.dailyfixme.utils

object BillingCodeTranslator {
    fun translateBillingResponseCode(responseCode: Int): String {
        // Example: 7 gives ITEM_ALREADY_OWNED. Codes outside -3 to 8, such as 9 or -4, give
        // UNKNOWN.
        return when (responseCode) {
            -3 -> {
                "SERVICE_TIMEOUT"
            }
            -2 -> {
                "FEATURE_NOT_SUPPORTED"
            }
            -1 -> {
                "SERVICE_DISCONNECTED"
            }
            0 -> {
                "OK"
            }
            1 -> {
                "USER_CANCELED"
            }
            2 -> {
                "SERVICE_UNAVAILABLE"
            }
            3 -> {
                "BILLING_UNAVAILABLE"
            }
            4 -> {
                "ITEM_UNAVAILABLE"
            }
            5 -> {
                "DEVELOPER_ERROR"
            }
            6 -> {
                "ERROR"
            }
            7 -> {
                "ITEM_ALREADY_OWNED"
            }
            8 -> {
                "ITEM_NOT_OWNED"
            }
            else -> {
                "UNKNOWN"
            }
        }
    }

}
