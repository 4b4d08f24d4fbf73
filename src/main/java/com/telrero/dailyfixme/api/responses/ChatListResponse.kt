/*
 * Carries the current user's UUID, which stays reassignable, and the list of chats as one API
 * response.
 */
package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.models.Chat
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ChatListResponse(
    var currentUserUuid: String,
    val chats : List<Chat>
) : DfmApiResponse
