/*
 * Holds one employee's reaction to a notice, with the reaction's uuid, the notice's uuid and the
 * employee's names; only profilePictureUrl may be null.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
@Keep
data class NoticeReactionUserDetail(
    val uuid: String,
    val noticeUuid: String,
    val unicode: String,
    val employeeUuid: String,
    val employeeName: String,
    val firstName: String,
    val lastName: String,
    val profilePictureUrl: String?,
) : Serializable
