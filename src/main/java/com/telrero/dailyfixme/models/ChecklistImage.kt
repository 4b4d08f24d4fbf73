/*
 * Image reference for a checklist, with URL and pixel dimensions, all optional and serializable.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
@Keep
data class ChecklistImage(
    var imageUrl: String? = null,
    var width: Int? = null,
    var height: Int? = null)  : Serializable
