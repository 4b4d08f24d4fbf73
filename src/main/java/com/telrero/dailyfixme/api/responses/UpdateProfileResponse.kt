package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.squareup.moshi.JsonClass

/**
 * The profile picture's address after an update; null when it was removed.
 */
@JsonClass(generateAdapter = true)
@Keep
class UpdateProfileResponse(
    val profilePictureUrl: String?,
) : DfmApiResponse
