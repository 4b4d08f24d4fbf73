/*
 * Holds a signed-in user's profile and permission flags in one mutable object. It is read from
 * JSON through Moshi, stored as a Room entity keyed by uuid, and passed between components through
 * Java serialization. It converts to and from the DbProfile storage row, turning the nullable text
 * fields and the leadership role list into stored values. Permission flags are either cleared
 * together or rebuilt together from a list of permission code strings.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.telrero.dailyfixme.database.entities.DbProfile
import com.telrero.dailyfixme.helpers.ObjectSerializerHelper
import com.telrero.dailyfixme.utils.Permission
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@Keep
private const val SERIAL_UUID_VERSION = 1588189264015612294L

/**
 * This is a data class to store the information of an employee.
 */
@Keep
@Entity
@JsonClass(generateAdapter = true)
data class Employee @JvmOverloads
constructor(
    @PrimaryKey
    @Json(name = "uuid") var uuid: String = "",
    @Json(name = "firstName") var firstName: String = "",
    @Json(name = "lastName") var lastName: String = "",
    @Json(name = "email") var email: String = "",
    @Json(name = "phone_number") var phoneNumber: String = "",
    @Json(name = "employment_position") var employmentPosition: String? = null,
    @Json(name = "access_token") var accessToken: String = "",
    @Json(name = "login_token") var loginToken: String = "",
    @Json(name = "date_of_birth") var dateOfBirth: String = "",
    @Json(name = "accepted_toc") var acceptedToc: String = "",
    @Json(name = "created_at") var createdAt: String = "",
    @Json(name = "updated_at") var updatedAt: String = "",
    @Json(name = "companyName") var companyName: String = "",
    @Json(name = "logoUrl") var companyLogoUrl: String = "",
    @Json(name = "profilePictureUrl") var profilePictureUrl: String = "",
    @Json(name = "department") var department: String? = null,
    var isPersonal: Boolean = false,
    var isClient: Boolean = false,
    var hasPostNoticePermission: Boolean = false,
    var hasSurveyPollPermission: Boolean = false,
    var canCreatePlaylist: Boolean = false,
    var fullAccessBusinessChat: Boolean = false,
    var messageEmployees: Boolean = false,
    var messageClients: Boolean = false,
    var createGroupChat: Boolean = false,
    var shouldHideNames: Boolean = false,
    var accountOwner: Boolean = false,
    var teamGoalTracker: Boolean = false,
    var companyUuid: String = "",
    var leadershipRoles: List<LeadershipRoleMembership>? = null
) : Serializable {

    // Copies only the display fields into EmployeeDetails and leaves the chat ownership and leave
    // request fields null, so callers must fill those in themselves.
    fun toEmployeeDetails(): EmployeeDetails {
        return EmployeeDetails(
            firstName = firstName,
            lastName = lastName,
            isClient = isClient,
            department = department,
            employmentPosition = employmentPosition,
            profilePictureUrl = profilePictureUrl,
            email = email,
            couldOwnThisChat = null, requestingLeave = null
        )
    }

    // Clears the same nine flags that setPermissions assigns. isPersonal, isClient and
    // shouldHideNames keep their values.
    fun resetPermissionsToFalse() {
        hasPostNoticePermission = false
        hasSurveyPollPermission = false
        canCreatePlaylist = false
        createGroupChat = false
        messageEmployees = false
        messageClients = false
        fullAccessBusinessChat = false
        accountOwner = false
        teamGoalTracker = false
    }

    // Each flag becomes true only if the list contains that permission's code turned into a
    // string, so any permission missing from the list is switched off. For example, a list holding
    // just the NOTICEBOARD_APP code string leaves hasPostNoticePermission true and the other eight
    // flags false. Order and duplicates in the list have no effect.
    fun setPermissions(permissions: ArrayList<String>) {
        hasPostNoticePermission =
            permissions.contains(Permission.NOTICEBOARD_APP.code.toString())
        hasSurveyPollPermission =
            permissions.contains(Permission.SURVEY_POLL_APP.code.toString())
        canCreatePlaylist =
            permissions.contains(Permission.CREATE_BUSINESS_PLAYLISTS.code.toString())
        createGroupChat =
            permissions.contains(Permission.CREATE_GROUP_CHAT.code.toString())
        messageEmployees =
            permissions.contains(Permission.MESSAGE_EMPLOYEES.code.toString())
        messageClients =
            permissions.contains(Permission.MESSAGE_CLIENTS.code.toString())
        fullAccessBusinessChat =
            permissions.contains(Permission.FULL_ACCESS_BUSINESS_CHAT.code.toString())
        accountOwner = permissions.contains(
            Permission.ACCOUNT_OWNER_PERMISSION.code.toString()
        )
        teamGoalTracker = permissions.contains(
            Permission.TEAM_GOAL_TRACKER.code.toString()
        )
    }

    // A user who is both personal and a client returns false. For example, isPersonal = true with
    // isClient = true gives true && false, which is false.
    fun isPersonalSignupUser(): Boolean {
        return isPersonal && !isClient
    }
    // The JVM name is changed because the Kotlin getter of the isPersonal property already takes
    // the JVM signature isPersonal().
    @JvmName("isPersonalValue") fun isPersonal(): Boolean = isPersonal
    // Renamed on the JVM for the same reason, since the loginToken property getter already
    // compiles to getLoginToken().
    @JvmName("loginTokenValue") fun getLoginToken() = loginToken
    // The property getter would otherwise compile to isPersonalSignupUser(), which clashes with
    // the function above.
    val isPersonalSignupUser: Boolean @JvmName("isPersonalSignupUserValue") get() = isPersonalSignupUser()

    companion object {
        // A const in the companion object compiles to a static field on Employee, which is where
        // Java serialization looks for the version number.
        private const val serialVersionUID: Long = 1588189264015612294L
        // The leadership roles are stored as a single string and are parsed back into a list here.
        // A null stored value stays null.
        fun fromDbModel(model: DbProfile): Employee {
            return Employee(
                uuid = model.uuid,
                firstName = model.firstName,
                lastName = model.lastName,
                email = model.email,
                phoneNumber = model.phoneNumber,
                employmentPosition = model.employmentPosition,
                accessToken = model.accessToken,
                loginToken = model.loginToken,
                dateOfBirth = model.dateOfBirth,
                acceptedToc = model.acceptedToc,
                createdAt = model.createdAt,
                updatedAt = model.updatedAt,
                companyName = model.companyName,
                isPersonal = model.isPersonal,
                isClient = model.isClient,
                hasPostNoticePermission = model.hasPostNoticePermission,
                canCreatePlaylist = model.canCreatePlaylist,
                shouldHideNames = model.shouldHideNames,
                department = model.department,
                profilePictureUrl = model.profilePictureUrl,
                companyLogoUrl = model.companyLogoUrl,
                createGroupChat = model.createGroupChat,
                messageEmployees = model.messageEmployees,
                messageClients = model.messageClients,
                hasSurveyPollPermission = model.hasSurveyPollPermission,
                fullAccessBusinessChat = model.fullAccessBusinessChat,
                teamGoalTracker = model.teamGoalTracker,
                leadershipRoles = model.leadershipRoles?.let {
                    ObjectSerializerHelper.stringToObjectList(it, LeadershipRoleMembership::class.java)
                }
            )
        }
    }

    // Zero for the id and theme values marks a row that has not been stored yet.
    fun toNewDbModel(): DbProfile {
        return toDbModelUpdate(0, 0)
    }

    // The userId argument is stored as selectedThemeId. A null employmentPosition or department is
    // written as an empty string, so those values come back from fromDbModel as "" rather than
    // null.
    fun toDbModelUpdate(
        id: Int,
        userId: Int
    ): DbProfile {
        return DbProfile(
            id = id,
            uuid = uuid,
            selectedThemeId = userId,
            firstName = firstName,
            lastName = lastName,
            email = email,
            phoneNumber = phoneNumber,
            employmentPosition = employmentPosition ?: "",
            accessToken = accessToken,
            loginToken = loginToken,
            dateOfBirth = dateOfBirth,
            acceptedToc = acceptedToc,
            createdAt = createdAt,
            updatedAt = updatedAt,
            companyName = companyName,
            isPersonal = isPersonal,
            isClient = isClient,
            hasPostNoticePermission = hasPostNoticePermission,
            canCreatePlaylist = canCreatePlaylist,
            shouldHideNames = shouldHideNames,
            profilePictureUrl = profilePictureUrl,
            companyLogoUrl = companyLogoUrl,
            department = department ?: "",
            createGroupChat = createGroupChat,
            messageEmployees = messageEmployees,
            messageClients = messageClients,
            fullAccessBusinessChat = fullAccessBusinessChat,
            teamGoalTracker = teamGoalTracker,
            hasSurveyPollPermission = hasSurveyPollPermission,
            leadershipRoles = leadershipRoles?.let {
                // Turns the role list into one string so that it fits a single column. fromDbModel
                // reverses this with stringToObjectList.
                ObjectSerializerHelper.objectListToString(it, LeadershipRoleMembership::class.java)
            }
        )
    }
}
