/*
 * Does the same as QuotesByCategoryCallback: it processes the response without refreshing the
 * view, sets premiumQuotes from it, and then updates categories with the captured token and list.
 */
package com.telrero.dailyfixme.scenes.quotes

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.responses.QuoteResponse

class QuotesByCategoryFallbackCallback(
  private val screen: QuotesScreen,
  private val token: String,
  private val categories: List<String>) : (DfmApiResponse) -> Unit {

  override operator fun invoke(response: DfmApiResponse) {
    // Same steps as QuotesByCategoryCallback: view not refreshed.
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
