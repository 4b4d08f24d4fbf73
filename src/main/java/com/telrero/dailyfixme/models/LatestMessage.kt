/*
 * Holds one message with its sender's identifier and details, a creation timestamp, its text and
 * an identifier.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class LatestMessage(
    val employeeUuid: String,
    val employeeDetails: EmployeeDetails,
    val created_at: String,
    val message: String,
    val uuid: String
)
