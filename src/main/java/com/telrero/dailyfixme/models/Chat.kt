/*
 * Holds one chat's fields, with a generated Moshi JSON adapter and Parcelable support so it can be
 * parsed from JSON and passed between Android components.
 */
package com.telrero.dailyfixme.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Keep stops code shrinking from removing or renaming this class, which the generated adapter and
 * the parcel creator rely on.
 */
@Keep
@JsonClass(generateAdapter = true)
@Parcelize
data class Chat(
    var uuid: String,
    var matrixRoomId: String,
    var name : String,
    var isGroupChat: Boolean,
    var isClient: Boolean,
    var created_at: String,
    var updated_at: String,
    val latestMessageAt: String? = null,
    var ownerUuid: String,
    var leadershipRoleUuid: String?,
    var users: List<ChatUser>,
) : Parcelable {
}
