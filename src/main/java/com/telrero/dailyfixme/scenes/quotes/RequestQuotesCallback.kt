/*
 * Passes an API response to the screen for processing with a view refresh, supplying the quotes
 * given at construction as the existing quotes.
 */
package com.telrero.dailyfixme.scenes.quotes

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.models.Quote

class RequestQuotesCallback(private val screen: QuotesScreen, private val quotes: List<Quote>) :
  (DfmApiResponse) -> Unit {

  override fun invoke(response: DfmApiResponse) {
    screen.fetchPremiumQuotesCallback(response = response, mustShowView = true, existingQuotes = quotes)
  }
}
