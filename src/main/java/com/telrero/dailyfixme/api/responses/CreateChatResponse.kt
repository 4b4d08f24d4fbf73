/*
 * Pairs a Chat with the isNew Boolean, both non-null, as one API response.
 */
package com.telrero.dailyfixme.api.responses

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.models.Chat
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateChatResponse(
    val isNew: Boolean,
    val chat: Chat
) : DfmApiResponse
