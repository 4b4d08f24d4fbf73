/*
 * Carries a task's fields with members as plain strings plus an order string; the annotation makes
 * Moshi use TaskPayloadJsonAdapter for it.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TaskPayload(
        val uuid: String?,
        val details: String,
        val priority: String,
        val order: String,
        val isAllMembersActive: Boolean,
        val itemMembers: List<String>,
)
