/*
 * Wraps one ChecklistCompanyUsers object as an API response; Java serialization of it also
 * requires ChecklistCompanyUsers to be Serializable.
 */
package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.models.ChecklistCompanyUsers
import com.squareup.moshi.JsonClass
import java.io.Serializable

@Keep
@JsonClass(generateAdapter = true)
data class ChecklistGetUsersResponse(
    val companyUsers: ChecklistCompanyUsers
) : DfmApiResponse, Serializable
