package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.models.BodyAndMindCategoryUnreadCount
import com.squareup.moshi.JsonClass

/**
 * The number of unread posts in each Body & Mind category.
 */
@JsonClass(generateAdapter = true)
@Keep
class UnreadBodyAndMindCountResponse(
    val categories: List<BodyAndMindCategoryUnreadCount>,
) : DfmApiResponse
