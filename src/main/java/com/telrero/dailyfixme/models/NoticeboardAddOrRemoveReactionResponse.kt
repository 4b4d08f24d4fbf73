/*
 * Wraps the single Notice returned after a reaction is added or removed, parsed by a generated
 * Moshi adapter as a DfmApiResponse.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
@Keep
data class NoticeboardAddOrRemoveReactionResponse(
    val notice: Notice
):Serializable, DfmApiResponse
