package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.squareup.moshi.JsonClass

/**
 * The number of noticeboard notices the user has not read.
 */
@JsonClass(generateAdapter = true)
@Keep
class UnreadNoticeCountResponse(
    val unreadCount: Int,
) : DfmApiResponse
