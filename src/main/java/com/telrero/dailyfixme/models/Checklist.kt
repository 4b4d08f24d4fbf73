/*
 * Holds one checklist as the app gets it from JSON (through a Moshi-generated adapter) and passes
 * it between screens as a Parcelable or Serializable. The computed properties turn the stored date
 * strings into display text through DateUtil. Some of them compare task and member entries with
 * the uuid of the profile from ProfileUtil to count the current user's work. toChecklistPayload
 * turns the model into the ChecklistPayload shape for sending, and the two extra constructors
 * build blank drafts that start expanded.
 */
package com.telrero.dailyfixme.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.telrero.dailyfixme.enums.ChecklistPriority
import com.telrero.dailyfixme.scenes.checklistsaddedit.ChecklistType
import com.telrero.dailyfixme.utils.DateUtil
import com.telrero.dailyfixme.utils.ProfileUtil
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.util.Locale
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
@JsonClass(generateAdapter = true)
data class Checklist(
    val uuid: String?,
    val employeeUuid : String,
    val createdBy: String,
    val image: ChecklistImage?,
    val title: String,
    val type: String,
    val dueDate: String = "",
    val notificationDay: Int = 7,
    val notificationTime: String = "",
    var isNotificationEnabled: Boolean=false,
    val createdAt: String? = null,
    val deletedAt: String? = null,
    val members: List<ChecklistUser>,
    val items: List<Task>,
    val attachments: List<MediaAttachment>,
    val isCompleted: Boolean = false,
    val completedAt: String? = null,
    var isExpanded: Boolean = false
) : Serializable, Parcelable {

    /**
     * Builds a draft for the given type and people with empty ids and one placeholder Task("0",
     * true). notificationDay is set to 0 here instead of the default 7.
     */
    constructor(checkListType: String, people: List<ChecklistUser>) : this(
        uuid = "",
        employeeUuid = "",
        createdBy = "",
        image = null,
        notificationDay = 0,
        isNotificationEnabled = false,
        title = "",
        type = checkListType,
        members = people,
        items = listOf(Task("0", true)),
        attachments = listOf(),
        isExpanded = true
    )

    /**
     * Builds a draft from a title and a ready task list, with no members and no attachments.
     */
    constructor(checkListType: String, title: String, tasks: List<Task>) : this(
        uuid = "",
        employeeUuid = "",
        createdBy = "",
        image = null,
        notificationDay = 0,
        isNotificationEnabled = false,
        title = title,
        type = checkListType,
        members = listOf(),
        items = tasks,
        attachments = listOf(),
        isExpanded = true
    )


    @IgnoredOnParcel
    var reFetch: Boolean = false
    /**
     * The plain copy() only carries constructor properties and would reset reFetch to false, so
     * the flag is set on the new instance afterwards.
     */
    fun copy(reFetch: Boolean): Checklist = copy().also { it.reFetch = reFetch }

    val completedTasksCount: Int
        get() = 0

    val isOverdue: Boolean
        get() = DateUtil.daysFromToday(dueDate) < 0

    val dueDateMMDDYYYY: String
        get() = DateUtil.formatDateDDMMYYYY(dueDate)

    val dueDateWithOrdinal: String
        get() = DateUtil.formatDateWithDayOrdinal(dueDate)

    /**
     * When createdAt is null this gives an empty string, and DateUtil is never called.
     */
    val createdDateWithOrdinal: String
        get() = createdAt?.let {
            DateUtil.formatDateWithDayOrdinal(it)
        }.orEmpty()

    /**
     * A completed checklist with a completedAt timestamp shows that date. A completed one without
     * a timestamp shows today. An open checklist shows its due date with an ordinal.
     */
    val finishedDate: String
        get() {
            return if (isCompleted && !completedAt.isNullOrEmpty()) {
                DateUtil.formatDate(completedAt)
            } else if (isCompleted) {
                DateUtil.todayToDateOrdinalIndecator()
            } else {
                dueDateWithOrdinal
            }
        }

    /**
     * Unlike finishedDate, an open checklist falls back to today's date here, not to its due date.
     */
    val finishedDateMMDDYYYY: String
        get() {
            val date = if (isCompleted && !completedAt.isNullOrEmpty()) {
                completedAt
            } else {
                DateUtil.todayAsDateOnlyString()
            }
            return DateUtil.formatDateDDMMYYYY(date)
        }

    fun checklistTypeCapitalFirstLetter(): String {
        // Locale.ROOT keeps the uppercasing the same whatever language the device uses.
        return type.replaceFirstChar { it.uppercase(Locale.ROOT) }
    }

    val isCreatedByCurrentUser: Boolean
        get() = employeeUuid == ProfileUtil.getProfile()?.uuid

    /**
     * If any item lists the current user, only those items count, and each one counts when that
     * user's own entry is completed. Otherwise items are counted by isDone. For example, 4 items
     * where the user is on 2 and has finished 1 gives 1.
     */
    val tasksCountFinishedByUser: Int
        get() {
            var finishedTasks = 0
            val empUuid = ProfileUtil.getProfile()?.uuid

            // check if any items assigned to current user
            val itemsAssignedToCurrentUser =
                    items.firstOrNull { item ->
                        item.itemMembers.firstOrNull { user ->
                            user.employeeUuid == empUuid } != null }
            if (itemsAssignedToCurrentUser != null) {
                val existingAssignedTasks = items.filter {
                    it.itemMembers.firstOrNull { user ->
                        user.employeeUuid == empUuid } != null
                }
                for (item in existingAssignedTasks) {
                    if (item.itemMembers.any { user -> user.employeeUuid == empUuid && user.isCompleted }) {
                        finishedTasks++
                    }
                }
            } else {
                // No items assigned to current user: count all finished items
                for (item in items) {
                    if (item.isDone) {
                        finishedTasks++
                    }
                }
            }

            return finishedTasks
        }

    /**
     * This uses the same branching as tasksCountFinishedByUser, so both counts cover the same
     * items. In the example above it gives 2, and with no assignments to the user it gives all 4.
     */
    val tasksThatAreAssignedToCurrentUserCount: Int
        get() {
            var assigned = 0
            val empUuid = ProfileUtil.getProfile()?.uuid

            // check if any items assigned to current user
            val itemsAssignedToCurrentUser =
                    items.firstOrNull { item ->
                        item.itemMembers.firstOrNull { user ->
                            user.employeeUuid == empUuid } != null }
            if (itemsAssignedToCurrentUser != null) {
                val existingAssignedTasks = items.filter {
                    it.itemMembers.firstOrNull { user ->
                        user.employeeUuid == empUuid } != null
                }
                assigned = existingAssignedTasks.size
            } else {
                // No items assigned to current user: count all items
                assigned = items.size
            }

            return assigned
        }

    val isPersonalChecklist: Boolean
        get() {
            // The raw type string is mapped back through its server label before it is compared
            // with PERSONAL.
            return ChecklistType.getChecklistTypeFromServerLabel(type) ==
                    ChecklistType.PERSONAL
        }

    val uniqueAssigneesCount: Int
        get() {
            return this.members.size
        }

    /**
     * Counts the members whose isAssignedItemsCompleted is true. With no members the result is 0.
     */
    val finishedAssigneesCount: Int
        get() {
            var finishedAssignees = 0
            if (members.isNotEmpty()) {
                for (member in members) {
                    if (member.isAssignedItemsCompleted) {
                        finishedAssignees++
                    }
                }
            }

            return finishedAssignees
        }

    // Priority is shown when at least one item has a priority set
    fun isShouldShowPriority(): Boolean {
        var result = false

        if (items.isNotEmpty()) {
            for (item in items) {
                // The server-label string of NO_PRIORITY is compared, and the loop stops at the
                // first item that differs from it.
                if (item.priority != ChecklistPriority.NO_PRIORITY.serverLabel) {
                    result = true
                    break
                }
            }
        }

        return result
    }

    /**
     * Members are reduced to their employee uuids in list order. Tasks get 1-based positions from
     * their list order, so the third item is sent with position 3. Ids, creator and completion
     * fields are not part of the payload.
     */
    fun toChecklistPayload(): ChecklistPayload {

        val membersPayload = ArrayList<String>(members.size)

        for (member in members) {
            membersPayload.add(member.employeeUuid)
        }

        var position = 0

        val tasksPayload = ArrayList<TaskPayload>(items.size)

        for (task in items) {
            val taskPayload = task.toTaskPayload(position + 1)
            tasksPayload.add(taskPayload)
            position++
        }

        return ChecklistPayload(
            title = title,
            type = type,
            dueDate = dueDate,
            notificationDay = notificationDay,
            notificationTime = notificationTime,
            isNotificationEnabled = isNotificationEnabled,
            image = image,
            members = membersPayload,
            items = tasksPayload,
            attachments = attachments,
        )
    }

}
