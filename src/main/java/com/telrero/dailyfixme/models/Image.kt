/*
 * Holds an image's URL, key, width and height, each nullable and null by default; Moshi can read
 * it and it is Java-serializable.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@Keep
@JsonClass(generateAdapter = true)
data class Image(
    @Json(name = "imageUrl") var imageUrl: String? = null,
    @Json(name = "width") var width: Int? = null,
    @Json(name = "height") var height: Int? = null,
    @Json(name = "imageKey") var imageKey: String? = null
) : Serializable
