/*
 * Holds quotes and an ad frequency, and when invoked reports them to the screen's view as a
 * success with no next premium quote scheduled.
 */
package com.telrero.dailyfixme.scenes.quotes

import com.telrero.dailyfixme.enums.RealOrVirtualQuote

class QuotesSuccessNotifier(
  private val screen: QuotesScreen,
  private val items: List<RealOrVirtualQuote>,
  private val adFrequency: Int) {

  operator fun invoke() {
    screen.view.onQuotesSuccess(
      quotes = items,
      adFrequency = adFrequency,
      nextPremiumQuoteScheduledFor = null
    )
  }
}
