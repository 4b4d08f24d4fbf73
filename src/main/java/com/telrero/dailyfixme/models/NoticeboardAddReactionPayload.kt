/*
 * Request body that names one reaction by its unicode string and is serialized through a generated
 * Moshi adapter.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
@Keep
data class NoticeboardAddReactionPayload(
    val unicode: String
): Serializable
