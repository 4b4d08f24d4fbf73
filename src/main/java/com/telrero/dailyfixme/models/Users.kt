/*
 * Employee membership record whose four fields are all non-null, so the JSON must supply every one
 * of them.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Users(
    val employeeUuid: String,
    val employeeDetails: EmployeeDetails,
    val created_at: String,
    val currentMember: Boolean
)
