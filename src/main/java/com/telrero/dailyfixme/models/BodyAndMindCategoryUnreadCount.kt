/*
 * Pairs a category uuid with its count of unread items, with a Moshi-generated adapter.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BodyAndMindCategoryUnreadCount (
	var categoryUuid: String,
	var unreadCount: Int
)
