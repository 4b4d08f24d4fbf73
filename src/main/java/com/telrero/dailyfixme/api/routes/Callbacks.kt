/*
 * Function types for API callbacks: success callbacks take a response and error callbacks take an
 * error response. Several aliases share the same shape, so they can be used interchangeably.
 */
package com.telrero.dailyfixme.api.routes

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse

typealias SuccessCallback<T> = (T) -> Unit
typealias ErrorCallback = (DfmErrorResponse) -> Unit
typealias Callback = (DfmApiResponse) -> Unit
typealias ServerErrorCallback = (DfmErrorResponse) -> Unit
typealias resultSuccess = (DfmApiResponse) -> Unit
typealias resultError = (DfmErrorResponse) -> Unit
