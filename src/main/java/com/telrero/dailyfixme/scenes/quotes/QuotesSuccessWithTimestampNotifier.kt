/*
 * Works like QuotesSuccessNotifier, reporting the stored quotes and ad frequency to the screen's
 * view as a success, but it also passes the captured next premium quote timestamp, which may be
 * null.
 */
package com.telrero.dailyfixme.scenes.quotes

import com.telrero.dailyfixme.enums.RealOrVirtualQuote

class QuotesSuccessWithTimestampNotifier(
  private val screen: QuotesScreen,
  private val items: List<RealOrVirtualQuote>,
  private val adFrequency: Int,
  private val nextPremiumQuoteTimestamp: Long?) {

  operator fun invoke() {
    screen.view.onQuotesSuccess(
      quotes = items,
      adFrequency = adFrequency,
      nextPremiumQuoteScheduledFor = nextPremiumQuoteTimestamp
    )
  }
}
