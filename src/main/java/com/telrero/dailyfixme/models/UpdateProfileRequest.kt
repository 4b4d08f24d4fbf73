/*
 * Request body carrying an optional, nullable profile picture URL.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class UpdateProfileRequest(
    val profilePictureUrl: String?
) : Serializable
