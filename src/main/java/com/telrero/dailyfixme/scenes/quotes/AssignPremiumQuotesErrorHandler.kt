/*
 * Error callback that passes the API error to the screen's view, then tells the view that loading
 * quotes failed.
 */
package com.telrero.dailyfixme.scenes.quotes

import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse

internal class AssignPremiumQuotesErrorHandler(private val screen: QuotesScreen) : (DfmErrorResponse) -> Unit {

  override fun invoke(err: DfmErrorResponse) {
    screen.view.onQuoteLoadFailed(err)
    screen.view.onQuotesError()
  }

}
