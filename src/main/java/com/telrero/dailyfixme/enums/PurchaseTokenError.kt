/*
 * Lists five error cases, from a failed request to expiry after grace.
 */
package com.telrero.dailyfixme.enums

enum class PurchaseTokenError {
    REQUEST_FAILED,
    NO_LOGIN,
    MISSING_RECEIPT,
    EXPIRED_WITHIN_GRACE,
    EXPIRED_AFTER_GRACE
}
