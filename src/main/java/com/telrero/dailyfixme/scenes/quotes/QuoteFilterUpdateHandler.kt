/*
 * Passes every API response unchanged to QuotesScreenView.onQuoteFilterUpdateSucceeded, so that
 * view method can serve as a function-typed callback.
 */
package com.telrero.dailyfixme.scenes.quotes

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse

class QuoteFilterUpdateHandler(private val receiver: QuotesScreenView) : (DfmApiResponse) -> Unit {

  override fun invoke(response: DfmApiResponse) {
    receiver.onQuoteFilterUpdateSucceeded(response)
  }
}
