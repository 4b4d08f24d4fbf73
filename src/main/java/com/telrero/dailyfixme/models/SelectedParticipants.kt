/*
 * Participant uuid, mapped to JSON key employeeUuid, plus a client flag; both have defaults for
 * absent keys.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SelectedParticipants(
	@Json(name = "employeeUuid") var uuid: String = "",
	@Json(name = "isClient") var isClient: Boolean = false
)
