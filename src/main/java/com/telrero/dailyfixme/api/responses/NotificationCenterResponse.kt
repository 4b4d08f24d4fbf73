/*
 * Declares the notification center API response, a required list of integers read and written
 * through Moshi.
 */
package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class NotificationCenterResponse(
        val notifications: List<Int>
) : DfmApiResponse
