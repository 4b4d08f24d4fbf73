/*
 * API response wrapping the required mutable list of Notice objects for a noticeboard, mapped to
 * JSON by Moshi.
 */
package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.models.Notice
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class NoticeboardResponse (
    val notices: MutableList<Notice>
) : DfmApiResponse
