/*
 * Forwards each category-load API response straight to the view's success handler, with no type
 * check here.
 */
package com.telrero.dailyfixme.scenes.quotes

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse

internal class LoadQuoteCategoriesCallback(private val view: QuotesScreenView) : (DfmApiResponse) -> Unit {

  override fun invoke(response: DfmApiResponse) {
    view.onQuoteCategoriesLoadSucceeded(response)
  }

}
