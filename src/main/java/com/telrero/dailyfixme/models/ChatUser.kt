/*
 * Holds one chat participant's identifiers, membership flags and optional employee and leadership
 * details, and can be passed in Android Parcels or converted to JSON by a generated Moshi adapter.
 */
package com.telrero.dailyfixme.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
@Keep
data class ChatUser(
    var employeeUuid: String = "",
    var matrixUserId: String = "",
    var created_at: String = "",
    val currentMember: Boolean,
    var employeeDetails: EmployeeDetails? = null,
    var leadershipRoles: List<LeadershipRoleMembership>?,
    val couldOwnThisChat: Boolean,
    val requestingLeave: Boolean
) : Parcelable
