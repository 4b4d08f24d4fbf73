/*
 * The contract the fragment uses to hand a quote to its presenter.
 */
package com.telrero.dailyfixme.scenes.submitquote

interface SubmitQuotePresenterAbstract {
  fun submitQuote(quoteText: String)
}
