/*
 * Describes a chat with the same eleven JSON properties that Chat's adapter reads, except that
 * leadershipRoleUuid is typed Any?. Only latestMessageAt defaults to null, and @JsonClass asks
 * Moshi for an adapter.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ChatNotificationData(
    val ownerUuid: String,
    val leadershipRoleUuid: Any?,
    val name: String,
    val matrixRoomId: String,
    val created_at: String,
    val updated_at: String,
    val isClient: Boolean,
    val latestMessageAt: String? = null,
    val uuid: String,
    val isGroupChat: Boolean,
    val users: List<ChatUser>,
) : DfmApiResponse {
}
