/*
 * Holds one link's identifier, URL, type and series identifier as required non-null strings.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class InstructorLink(
    val uuid: String,
    val linkUrl: String,
    val linkType: String,
    val seriesUuid: String
)
