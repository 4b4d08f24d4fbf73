/*
 * Holds one employee's profile, chat and role data in a record that Moshi parses from JSON and
 * that can be passed as a Parcelable.
 */
package com.telrero.dailyfixme.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Keep
@Parcelize
data class EmployeeDetails(
    var firstName: String,
    var lastName: String,
    var isClient: Boolean?,
    val uuid: String? = null,
    var department: String? = null,
    var employmentPosition: String? = null,
    var profilePictureUrl: String? = "",
    var email: String? = "",
    var matrixUserId: String? = "",
    var sharedChats: Int? = 0,
    val couldOwnThisChat: Boolean?,
    val requestingLeave: Boolean?,
    @Transient
    var leadershipRoles: List<LeadershipRoleMembership>? = null,
) : Parcelable
