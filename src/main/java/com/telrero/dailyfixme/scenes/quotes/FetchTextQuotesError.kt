/*
 * Error callback for fetching text quotes that ignores the error.
 */
package com.telrero.dailyfixme.scenes.quotes

import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse

internal object FetchTextQuotesError : (DfmErrorResponse) -> Unit {

  override fun invoke(err: DfmErrorResponse) {

  }

}
