package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Data class representing an employee in the team goal landing screen.
 *
 * Uses Moshi for JSON serialization/deserialization.
 *
 * **Android Keep Annotation**: Annotated with @Keep to prevent ProGuard/R8 from
 * obfuscating or removing this class during release builds.
 *
 * @property employeeUuid The UUID of the employee. Used as the primary identifier.
 * @property employeeName The display name of the employee.
 * @property firstName Optional first name for avatar initials.
 * @property lastName Optional last name for avatar initials.
 * @property completedAt Optional completion timestamp.
 */
@JsonClass(generateAdapter = true)
@Keep
data class TeamGoalEmployee(
    @Json(name = "employeeUuid")
    var employeeUuid: String,

    @Json(name = "employeeName")
    var employeeName: String,

    @Json(name = "firstName")
    var firstName: String? = null,

    @Json(name = "lastName")
    var lastName: String? = null,

    @Json(name = "completedAt")
    var completedAt: String? = null
) : Serializable {

    /**
     * UI state flag for selection (not serialized).
     *
     * Used to track which employee is currently selected in the goal landing UI.
     */
    @Transient
    var isSelected: Boolean = false

    /**
     * Returns the initials of the employee name.
     *
     * Uses the first letters of firstName and lastName where they are present.
     *
     * @return The uppercase initials string.
     */
    fun getNameInitials(): String {
        // firstName is a var, so it cannot be smart-cast after the check and the safe calls are
        // needed. Example: firstName "sam" and lastName null give "S".
        val first = if (!firstName.isNullOrEmpty()) firstName?.first()?.uppercase() else ""
        val last = if (!lastName.isNullOrEmpty()) lastName?.first()?.uppercase() else ""
        // With both names null or empty the result is an empty string; employeeName plays no part.
        return "$first$last"
    }
    val nameInitials: String @JvmName("nameInitialsValue") get() = getNameInitials()
}
