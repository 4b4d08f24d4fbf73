/*
 * Wraps a users list of EmployeeDetails; it is not a data class, so equals compares identity.
 */
package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.models.EmployeeDetails
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class ChatUserListResponse(
    val users: List<EmployeeDetails>
) : DfmApiResponse
