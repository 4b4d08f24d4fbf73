package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json

@Keep
private const val SERIAL_UUID_VERSION = 1588189264015612294L

/**
 * This is a data class to store the information of an employee.
 */
@Entity
data class Employee @JvmOverloads
constructor(
    @PrimaryKey
    @field:Json(name = "uuid") val uuid: String = "",
    @field:Json(name = "firstName") val firstName: String = "",
    @field:Json(name = "lastName") val lastName: String = "",
    @field:Json(name = "email") val email: String = "",
    @field:Json(name = "phone_number") val phoneNumber: String = "",
    @field:Json(name = "employment_position") val employmentPosition: String? = null,
    @field:Json(name = "access_token") val accessToken: String = "",
    @field:Json(name = "login_token") val loginToken: String = "",
    @field:Json(name = "date_of_birth") val dateOfBirth: String = "",
    @field:Json(name = "accepted_toc") val acceptedToc: String = "",
    @field:Json(name = "created_at") val createdAt: String = "",
    @field:Json(name = "updated_at") val updatedAt: String = "",
    @field:Json(name = "companyName") val companyName: String = "",
    @field:Json(name = "logoUrl") val companyLogoUrl: String = "",
    @field:Json(name = "profilePictureUrl") val profilePictureUrl: String = "",
    @field:Json(name = "department") val department: String? = null,
    @field:Json(name = "isPersonal") val isPersonal: Boolean = false,
    @field:Json(name = "isClient") val isClient: Boolean = false,
    @field:Json(name = "hasPostNoticePermission") val hasPostNoticePermission: Boolean = false,
    // For POLL / SURVEYS
    @field:Json(name = "hasSurveyPollPermission") val hasSurveyPollPermission: Boolean = false,
    @field:Json(name = "canCreatePlaylist") val canCreatePlaylist: Boolean = false,
    // Full access business chat
    @field:Json(name = "fullAccessBusinessChat") val fullAccessBusinessChat: Boolean = false,
    // Message employees
    @field:Json(name = "messageEmployees") val messageEmployees: Boolean = false,
    // Message clients
    @field:Json(name = "messageClients") val messageClients: Boolean = false,
    @field:Json(name = "createGroupChat") val createGroupChat: Boolean = false,
    // Should hide names
    @field:Json(name = "shouldHideNames") val shouldHideNames: Boolean = false,
    // Account Owner
    @field:Json(name = "accountOwner") val accountOwner: Boolean = false,
    @field:Json(name = "teamGoalTracker") val teamGoalTracker: Boolean = false,
    @field:Json(name = "companyUuid") val companyUuid: String = "",
    @field:Json(name = "leadershipRoles") val leadershipRoles: List<LeadershipRoleMembership>? = null,
)
