/*
 * Room entity holding one stored user profile: identity, contact and employment details, access
 * and login tokens, company data, the selected theme id and a set of permission flags. Profiles
 * link to their themes through DbProfileWithThemes, which matches this entity's id against a
 * theme's profileId.
 */
package com.telrero.dailyfixme.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room names the table DbProfile after the class, and because id is autoGenerate, inserting with
 * id 0 lets SQLite assign the key; leadershipRoles is the only nullable column.
 */
@Entity
data class DbProfile(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val uuid: String,
    var selectedThemeId: Int,
    val firstName: String,
    val lastName: String,
    val email: String,
    val phoneNumber: String,
    val employmentPosition: String,
    val accessToken: String,
    val loginToken: String,
    val dateOfBirth: String,
    val acceptedToc: String,
    val createdAt: String,
    val updatedAt: String,
    val companyName: String,
    val isPersonal: Boolean,
    val isClient: Boolean,
    val hasPostNoticePermission: Boolean,
    val canCreatePlaylist: Boolean,
    val shouldHideNames: Boolean,
    val teamGoalTracker: Boolean,
    val profilePictureUrl: String,
    val department: String,
    val fullAccessBusinessChat: Boolean,
    val messageEmployees: Boolean,
    val messageClients: Boolean,
    val createGroupChat: Boolean,
    var hasSurveyPollPermission: Boolean,
    val companyLogoUrl: String,
    var leadershipRoles: String?,
)
