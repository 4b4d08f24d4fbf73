/*
 * Callback fired when a quote reveal is tapped, with its list position.
 */
package com.telrero.dailyfixme.traits

import com.telrero.dailyfixme.enums.RealOrVirtualQuote

interface HandlesQuotesActions {
    fun onRevealTodaysQuoteClicked(quote: RealOrVirtualQuote, position: Int)
}
