package com.telrero.dailyfixme.scenes.quotes

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse

class RequestQuotesEmptyCallback(private val screen: QuotesScreen) :
  (DfmApiResponse) -> Unit {

  override fun invoke(response: DfmApiResponse) {
    // Shows the quotes in the view but hands over no existing quotes.
    screen.fetchPremiumQuotesCallback(
      response = response,
      mustShowView = true,
      existingQuotes = emptyList()
    )
  }
}
