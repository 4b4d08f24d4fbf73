/*
 * Serializable JSON model pairing an emoji's unicode text with its reaction count.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable

@Keep
@JsonClass(generateAdapter = true)
data class NoticeEmojiReaction(
    val unicode: String,
    val count: Int
): Serializable
