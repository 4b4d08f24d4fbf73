/*
 * Passes every API response unchanged to QuotesScreen.onFavouriteQuotesFetched, so that method can
 * serve as a function-typed callback.
 */
package com.telrero.dailyfixme.scenes.quotes

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse

class FavouriteQuotesFetchedHandler(private val receiver: QuotesScreen) : (DfmApiResponse) -> Unit {

  override fun invoke(response: DfmApiResponse) {
    receiver.onFavouriteQuotesFetched(response)
  }
}
