package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The server's validation failure: the names of the fields that failed and the messages for them.
 */
@JsonClass(generateAdapter = true)
@Keep
class ValidationErrors(
    val fields: List<String>? = null,
    @Json(name = "messages") val message: List<String>? = null,
)
