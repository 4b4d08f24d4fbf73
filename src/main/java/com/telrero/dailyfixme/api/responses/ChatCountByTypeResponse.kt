/*
 * Plain class rather than a data class, so equals and hashCode compare identity; it carries a user
 * UUID, two chat counts and a list of LeadershipRole values.
 */
package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.models.LeadershipRole
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class ChatCountByTypeResponse(
  val currentUserUuid: String,
  val employeeChatCount: Int,
  val clientChatCount: Int,
  val leadershipRoles: List<LeadershipRole>,
) : DfmApiResponse
