/*
 * Holds one employee's completion state on a checklist item, and can be carried through Moshi,
 * Android parcels or Java serialization. The secondary constructor sets only employeeUuid and
 * isCompleted and leaves the three identifiers null.
 */
package com.telrero.dailyfixme.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Keep
@Parcelize
data class ChecklistTaskMember(
    val uuid: String?,
    val itemUuid: String?,
    val employeeUuid: String,
    val memberUuid: String?,
    val isCompleted: Boolean
) : Serializable, Parcelable {

    constructor(employeeUuid: String, isCompleted: Boolean) : this(
        uuid = null,
        itemUuid = null,
        employeeUuid = employeeUuid,
        memberUuid = null,
        isCompleted = isCompleted
    )
}
