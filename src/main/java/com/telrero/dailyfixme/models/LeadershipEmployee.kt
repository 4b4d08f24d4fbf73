/*
 * Holds one leadership entry with two visibility flags, an employee id and nested details, read
 * and written by Moshi.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class LeadershipEmployee(
    val uuid : String,

    val isVisibleToClients : Boolean,

    val isVisibleToEmployees : Boolean,

    val employeeUuid : String,

    @Json(name = "employeeDetails")
    val employeeDetails : LeadershipEmployeeDetails
)
