/*
 * API response wrapping one required NoticeboardPostReactions value under reactionsUserDetails,
 * which Moshi reads through its own adapter.
 */
package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.models.NoticeboardPostReactions
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class NoticeboardPostReactionsResponse  (val reactionsUserDetails: NoticeboardPostReactions) : DfmApiResponse
