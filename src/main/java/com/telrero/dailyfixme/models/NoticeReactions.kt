/*
 * Holds a notice's reaction summary; every property has a default, so a JSON object missing any of
 * its keys still decodes.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
@Keep
data class NoticeReactions(
    val total: Int = 0,
    val emojis: List<NoticeEmojiReaction> = emptyList(),
    val currentUserReaction: String? = null,
) : Serializable
