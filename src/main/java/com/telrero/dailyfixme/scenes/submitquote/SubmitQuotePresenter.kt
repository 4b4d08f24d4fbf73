/*
 * Sends a quote to the server on the view's lifecycle scope, passing the current profile's login
 * token. It reports success or failure back to the view.
 */
package com.telrero.dailyfixme.scenes.submitquote

import androidx.lifecycle.lifecycleScope

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.routes.QuoteRoutes
import com.telrero.dailyfixme.scenes.PresenterAbstract
import com.telrero.dailyfixme.utils.ProfileUtil

class SubmitQuotePresenter(private val view: SubmitQuoteView) : PresenterAbstract(view), SubmitQuotePresenterAbstract {
  override fun submitQuote(quoteText: String) {
    // When no profile is stored, the token passed on is null.
    val profile = ProfileUtil.getProfile()

    QuoteRoutes.submitQuote(
        view.lifecycleScope,
        profile?.loginToken,
        quoteText,
        ::onSubmitQuoteSucceeded,
        makeErrorHandler("addToFavourites") { view.onSubmitQuoteFailed() }
    )
  }

  private fun onSubmitQuoteSucceeded(jsonResponse: DfmApiResponse) {
    view.onSubmitQuoteSucceeded()
  }
}
