package com.telrero.dailyfixme.models

import androidx.annotation.Keep

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.squareup.moshi.JsonClass

import java.io.Serializable

/**
 * Matrix session data returned by the API.
 *
 * @param userId The ID of the session's user.
 * @param deviceId The device ID associated with the session.
 * @param token The access token for the session.
 */
@Keep
@JsonClass(generateAdapter = true)
data class MatrixSessionData (
    val userId: String,
    val deviceId: String,
    val token: String
): Serializable, DfmApiResponse
