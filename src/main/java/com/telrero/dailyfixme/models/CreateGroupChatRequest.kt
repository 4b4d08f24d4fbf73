/*
 * Carries the request to open a group chat; every field may be null, the list of employee
 * identifiers included.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CreateGroupChatRequest
(
    val leadershipRoleUuid: String?,
    val employeeUuidsToChat: Array<String>?,
    val groupChatName: String?,
    val isClient: Boolean?
): Serializable
