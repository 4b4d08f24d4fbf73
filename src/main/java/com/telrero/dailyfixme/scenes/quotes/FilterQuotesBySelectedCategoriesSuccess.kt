/*
 * Success callback that runs the loaded quotes through the screen's filtering step and passes only
 * the filtered list onward.
 */
package com.telrero.dailyfixme.scenes.quotes

import com.telrero.dailyfixme.enums.RealOrVirtualQuote

internal class FilterQuotesBySelectedCategoriesSuccess(
    private val success: (List<RealOrVirtualQuote>) -> Unit,
    private val screen: QuotesScreen
) : (List<RealOrVirtualQuote>) -> Unit {

  override fun invoke(quotes: List<RealOrVirtualQuote>) {
    success(screen.handleFilterRealOrVirtualQuote(quotes))
  }

}
