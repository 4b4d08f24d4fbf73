/*
 * Quote data read and written by a Moshi-generated adapter and kept by @Keep; quoteCategories and
 * favourite have no defaults, so callers must supply both.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TextQuote constructor(

    @Json(name = "quoteText") val quoteText: String = "",
    @Json(name = "uuid") val uuid: String = "",
    @Json(name = "author") var author: String? = null,
    @Json(name = "quoteCategories") var quoteCategories: List<String>,
    val favourite: Boolean
 )
