/*
 * Wraps a response callback as a function object and forwards each API response to it unchanged.
 */
package com.telrero.dailyfixme.scenes.quotes

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse

internal class FetchPremiumQuotesAfterUuidSuccess(private val success: (DfmApiResponse) -> Unit) : (DfmApiResponse) -> Unit {

  override fun invoke(response: DfmApiResponse) {
    success(response)
  }

}
