/*
 * Lists six kinds of placeholder a RealOrVirtualQuote can carry instead of a quote.
 */
package com.telrero.dailyfixme.enums

enum class VirtualQuoteType {
    LOADING,
    NO_FAVOURITES,
    PREMIUM_UNSUBSCRIBED,
    LOAD_FAILED,
    NO_FILTERED_QUOTES,
    CHECK_IN_TOMORROW
}
