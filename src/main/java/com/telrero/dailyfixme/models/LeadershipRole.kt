/*
 * Holds one leadership role, its leader and chat counts, and whether the current user leads it; it
 * is parcelable so Android components can pass it.
 */
package com.telrero.dailyfixme.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Keep
@Parcelize
data class LeadershipRole(
    var uuid: String,
    var name: String,
    var visibleLeaderCount: Int,
    var currentUserIsLeader: Boolean,
    var chatCount: Int
) : Parcelable
