/*
 * Hands an API response to the screen without refreshing the view, stores its quotes as the
 * screen's premium quotes, and then updates categories with the captured token and list.
 */
package com.telrero.dailyfixme.scenes.quotes

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.responses.QuoteResponse

class QuotesByCategoryCallback(
  private val screen: QuotesScreen,
  private val token: String,
  private val categories: List<String>) : (DfmApiResponse) -> Unit {

  override fun invoke(response: DfmApiResponse) {
    // The view is not refreshed and no existing quotes are passed here.
    screen.fetchPremiumQuotesCallback(
      response = response,
      mustShowView = false,
      existingQuotes = emptyList()
    )

    // A response that is not a QuoteResponse sets premiumQuotes to a new empty list.
    val quotes = (response as? QuoteResponse)?.quotes ?: arrayListOf()
    screen.premiumQuotes = quotes

    screen.updateCategories(token, categories)
  }
}
