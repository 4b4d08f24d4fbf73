/*
 * Holds the nullable info and error strings of an API reply.
 */
package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class SimpleResponse(
    @Json(name = "info") var info: String?,
    @Json(name = "error")var error: String?
): DfmApiResponse {
    /**
     * True only when info is exactly "success", whatever error holds.
     */
    val isSuccess get() = info == "success"
    /**
     * JvmName avoids a JVM signature clash with the property getter.
     */
    @JvmName("isSuccessValue") fun isSuccess() = isSuccess
}
