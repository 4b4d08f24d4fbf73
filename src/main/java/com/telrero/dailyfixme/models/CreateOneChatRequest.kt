/*
 * Carries the request to open a chat, with a nullable role, employee list and client flag.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CreateOneChatRequest
(
    val leadershipRoleUuid: String?,
    val employeeUuidsToChat: Array<String>?,
    val isClient: Boolean?
): Serializable
