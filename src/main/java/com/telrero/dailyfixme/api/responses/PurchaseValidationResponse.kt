/*
 * Holds whether a purchase was judged valid and its expiration date as text; either may be null.
 */
package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class PurchaseValidationResponse(
    @Json(name = "valid") var valid: Boolean?,
    @Json(name = "expirationDate") var expirationDate: String?
) :
    DfmApiResponse
