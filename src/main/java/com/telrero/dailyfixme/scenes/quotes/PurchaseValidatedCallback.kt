/*
 * Resumes a suspended coroutine with a successful Outcome holding the response as a
 * PurchaseValidationResponse.
 */
package com.telrero.dailyfixme.scenes.quotes

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.responses.PurchaseValidationResponse
import com.telrero.dailyfixme.utils.Outcome

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class PurchaseValidatedCallback(private val continuation: Continuation<Outcome<PurchaseValidationResponse, String>>) :
  (DfmApiResponse) -> Unit {

  override operator fun invoke(response: DfmApiResponse) {
    // The response must be a PurchaseValidationResponse, because any other type makes the cast
    // throw ClassCastException before the continuation is resumed.
    continuation.resume(Outcome.ok(response as PurchaseValidationResponse))
  }
}
