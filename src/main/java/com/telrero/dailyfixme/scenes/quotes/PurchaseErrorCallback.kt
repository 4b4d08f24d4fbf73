/*
 * Resumes a suspended coroutine with a failed Outcome that carries the error response's message.
 */
package com.telrero.dailyfixme.scenes.quotes

import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.PurchaseValidationResponse
import com.telrero.dailyfixme.utils.Outcome

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class PurchaseErrorCallback(private val continuation: Continuation<Outcome<PurchaseValidationResponse, String>>) :
  (DfmErrorResponse) -> Unit {

  override operator fun invoke(response: DfmErrorResponse) {
    // A continuation may be resumed only once, so this must run at most once and never together
    // with a success resume of the same continuation.
    continuation.resume(Outcome.err(response.errorMessage))
  }
}
