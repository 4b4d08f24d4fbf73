/*
 * Wraps one non-null Chat as a DfmApiResponse, read from and written to JSON by a generated Moshi
 * adapter.
 */
package com.telrero.dailyfixme.api.reponses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.models.Chat
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class UpdatedChatResponse(
    val chat: Chat
) : DfmApiResponse
