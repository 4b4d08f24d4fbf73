/*
 * Lists kinds of app issues, each tagged with a category string and a numeric code. Codes restart
 * at 0 in every category, so only the category and code together tell entries apart. Code 0 in
 * each category is the entry whose name ends in UNKNOWN.
 */
package com.telrero.dailyfixme.utils

/**
 * Code alone is ambiguous: seven entries share code 0.
 */
enum class AppIssueType(val category: String, val code: Int) {

    ADS_UNKNOWN(category = "ads", code = 0),
    ADS_USER_ERROR(category = "ads", code = 1),
    ADS_NOT_AVAILABLE(category = "ads", code = 2),
    ADS_DEVELOPER_ERROR(category = "ads", code = 3),

    SUBSCRIPTION_UNKNOWN(category = "subscription", code = 0),
    SUBSCRIPTION_INITIAL_PAYMENT_FAILED(category = "subscription", code = 1),
    SUBSCRIPTION_RENEWAL_PAYMENT_FAILED(category = "subscription", code = 2),
    SUBSCRIPTION_IN_GRACE_PERIOD(category = "subscription", code = 3),
    SUBSCRIPTION_INVOLUNTARILY_CANCELLED(category = "subscription", code = 4),
    SUBSCRIPTION_CANCELLED(category = "subscription", code = 5),
    SUBSCRIPTION_PAUSED(category = "subscription", code = 6),
    SUBSCRIPTION_REFUND(category = "subscription", code = 7),

    PURCHASE_UNKNOWN(category = "purchase", code = 0),
    PURCHASE_INVALID_INPUTS(category = "purchase", code = 1),
    PURCHASE_DECLINE(category = "purchase", code = 2),
    PURCHASE_REFUND(category = "purchase", code = 3),
    PURCHASE_API_ERROR(category = "purchase", code = 4),

    /**
     * The category string is internal_error, not a form of the DEVELOPER_ERROR name prefix.
     */
    DEVELOPER_ERROR_UNKNOWN(category = "internal_error", code = 0),
    DEVELOPER_ERROR_IRRECOVERABLE(category = "internal_error", code = 1),
    DEVELOPER_ERROR_INVALID_STATE(category = "internal_error", code = 2),

    CHAT_UNKNOWN(category = "chat", code = 0),
    CHAT_INVALID_DATA(category = "chat", code = 1),
    CHAT_SERVER_ERROR(category = "chat", code = 2),

    /**
     * The category here is the singular notification, while the name is plural.
     */
    NOTIFICATIONS_UNKNOWN(category = "notification", code = 0),

    /**
     * This catch-all has its own category, separate from the per-category code 0 entries.
     */
    UNKNOWN(category = "unknown", code = 0),
}
