/*
 * Models a checklist task row that can be carried as JSON, a Parcel or a Serializable. It decides
 * from the signed-in profile whether the row may be toggled and converts itself into a TaskPayload
 * for saving.
 */
package com.telrero.dailyfixme.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.telrero.dailyfixme.models.ViewType.TASK_DETAILS
import com.telrero.dailyfixme.utils.ProfileUtil
import com.squareup.moshi.JsonClass
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Keep
@Parcelize
data class Task(
    val uuid: String?,
    val details: String,
    val priority: String,
    val isAllMembersActive: Boolean,
    val itemMembers: List<ChecklistTaskMember>,
    var isDone: Boolean = false,
    @Transient val type: ViewType = TASK_DETAILS,
    @Transient val isNew: Boolean = false
) : Serializable, Parcelable{
    /**
     * Creates a blank task for user entry with empty details and priority none; isNewTask makes
     * toTaskPayload send a null uuid.
     */
    constructor(uuid:String,isNewTask:Boolean) :
            this(uuid,
                "",
                "none",
                false,
                emptyList(),
                false,
                TASK_DETAILS,
                isNewTask
            )

    /**
     * Builds a row that carries only a view type and a priority, with an empty uuid, empty details
     * and no members.
     */
    constructor(type:ViewType,priority: String):this(
        "",
        "",
        priority,
        false,
        emptyList(),
        false,
        type,
        false
    )

    /**
     * True only when some member's employeeUuid equals the current profile's uuid; an empty member
     * list gives false without looking up the profile.
     */
    fun canBeToggled(): Boolean = if(itemMembers.isNotEmpty()) {
        itemMembers.any { it.employeeUuid == ProfileUtil.getProfile()?.uuid }
    }else {
        false
    }

    /**
     * Returns the matching member's isCompleted, or false when the current user is not among the
     * members.
     */
    fun isTaskCompletedByCurrentUser():Boolean{
        return itemMembers.find {
            it.employeeUuid == ProfileUtil.getProfile()?.uuid
        }?.isCompleted ?: false
    }

    /**
     * For example, storyId 42 is sent as order "42", and when all members are active
     * itemMembers is sent empty.
     */
    fun toTaskPayload(storyId: Int) = TaskPayload(
        uuid = if (isNew) null else uuid,
        details = details,
        priority = priority,
        order = storyId.toString(),
        isAllMembersActive = isAllMembersActive,
        itemMembers = if (isAllMembersActive) emptyList() else itemMembers.map { it.employeeUuid }
    )
}
