/*
 * Carries a uuid, a name and a list of LeadershipEmployee entries; all three are non-null, so the
 * generated adapter rejects missing or null fields.
 */
package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.models.LeadershipEmployee
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class AddLeaderShipResponse(
    val uuid: String,
    val name: String,
    @Json(name="employees")
    val employees: List<LeadershipEmployee>
) : DfmApiResponse
