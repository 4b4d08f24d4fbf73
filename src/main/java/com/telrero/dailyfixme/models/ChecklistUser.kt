/*
 * Holds one person linked to a checklist as a Parcelable value that Moshi can read and write, with
 * helpers that derive display initials and build a ChecklistTaskMember.
 */
package com.telrero.dailyfixme.models

import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Keep
@JsonClass(generateAdapter = true)
@Parcelize
data class ChecklistUser(
    val uuid: String? = null,
    val employeeUuid: String,
    val employeeName: String,
    val firstName: String,
    val lastName: String,
    val isClient: Boolean,
    val profilePictureUrl: String?,
    val isAssignedItemsCompleted: Boolean = false
): Parcelable {
    /**
     * Takes the same values minus uuid and always passes uuid as null.
     */
    constructor(
        employeeUuid: String,
        employeeName: String,
        firstName: String,
        lastName: String,
        isClient: Boolean,
        profilePictureUrl: String?,
        isAssignedItemsCompleted: Boolean = false,
    ):this(
        uuid = null,
        employeeUuid = employeeUuid,
        employeeName = employeeName,
        firstName = firstName,
        lastName = lastName,
        isClient = isClient,
        profilePictureUrl = profilePictureUrl,
        isAssignedItemsCompleted = isAssignedItemsCompleted
    )

    /**
     * Takes only the first character of each name, upper-cased, and skips an empty name; "ana" and
     * "lee" give "AL", while "ana" and "" give "A".
     */
    fun getNameInitials(): String = buildString {
        if (firstName.isNotEmpty()) append(firstName.first().toString().uppercase())
        if (lastName.isNotEmpty()) append(lastName.first().toString().uppercase())
    }
    /**
     * The JvmName keeps this getter from clashing on the JVM with getNameInitials, and the value
     * is recomputed on every read.
     */
    val nameInitials: String @JvmName("nameInitialsValue") get() = getNameInitials()

    /**
     * Only employeeUuid carries over, and the new member always starts uncompleted whatever
     * isAssignedItemsCompleted holds.
     */
    fun toChecklistTaskMember(): ChecklistTaskMember = ChecklistTaskMember(
        employeeUuid = employeeUuid,
        isCompleted = false)
}
