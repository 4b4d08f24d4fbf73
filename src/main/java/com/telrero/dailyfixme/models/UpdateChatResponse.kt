/*
 * API response carrying a single required Chat, parsed by Moshi.
 */
package com.telrero.dailyfixme.models

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateChatResponse(
    val chat: Chat
) : DfmApiResponse
