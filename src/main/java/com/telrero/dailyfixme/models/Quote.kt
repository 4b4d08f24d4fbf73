/*
 * Holds one quote for Moshi's generated adapter, under the JSON keys given, and is Parcelable so
 * it can be passed between Android components.
 */
package com.telrero.dailyfixme.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so the generated adapter can build a Quote from JSON with any
 * keys missing.
 */
@Keep
@JsonClass(generateAdapter = true)
@Parcelize
data class Quote(

    @Json(name = "imageUrl")
    val imageUrl: String = "",

    @Json(name = "quoteText")
    val quoteText: String = "",

    @Json(name = "uuid")
    val uuid: String = "",

    @Json(name = "created_at")
    val createdAt: String = "",

    @Json(name = "publishDate")
    val publishDate: String? = null,

    @Json(name = "favourite")
    var favourite: Boolean? = null,

    @Json(name = "article")
    var article: Article? = null,

    @Json(name = "author")
    var author: String? = null,

    @Json(name = "quoteCategories")
    var quoteCategories: List<String>? = null
) : Parcelable
