/*
 * Callbacks through which the presenter reports submission outcomes and errors.
 */
package com.telrero.dailyfixme.scenes.submitquote

import com.telrero.dailyfixme.scenes.DfmView

interface SubmitQuoteView : DfmView  {
  fun onSubmitQuoteSucceeded()
  fun onSubmitQuoteFailed()
  fun showError(message: String)
}
