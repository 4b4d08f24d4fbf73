/*
 * Holds an employee's names, profile picture URL and matrixUserId, all required non-null strings
 * for Moshi.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class LeadershipEmployeeDetails (
    val firstName : String,

    val lastName : String,

    val profilePictureUrl : String,

    val matrixUserId : String
)
