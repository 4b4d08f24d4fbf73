package com.telrero.dailyfixme.scenes.quotes

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse

class RequestQuotesEmptyCallback(private val screen: QuotesScreen) :
  (DfmApiResponse) -> Unit {

  override fun invoke(response: DfmApiResponse) {
    // Requests the schedule date update but hands over no premium quotes.
    screen.fetchPremiumQuotesCallback(
      response = response,
      shouldUpdateUserQuoteScheduleDate = true,
      premiumQuotes = emptyList()
    )
  }
}
