/*
 * Holds a notice's reaction summary: a total count, plus per-emoji entries and the details of the
 * users who reacted.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
@Keep
data class NoticeboardPostReactions(

    val total: Int,
    val emojis: List<NoticeEmojiReaction>,
    val userDetails: List<NoticeReactionUserDetail>

): Serializable
