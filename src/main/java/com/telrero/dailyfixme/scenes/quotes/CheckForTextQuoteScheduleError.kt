/*
 * Error callback for the text quote schedule check that ignores the error.
 */
package com.telrero.dailyfixme.scenes.quotes

import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse

internal object CheckForTextQuoteScheduleError : (DfmErrorResponse) -> Unit {

  override fun invoke(err: DfmErrorResponse) {

  }

}
