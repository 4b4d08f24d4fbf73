/*
 * Response carrying an optional chat notification filter; Moshi reads it through
 * ChatNotificationSettingsResponseJsonAdapter, and @Keep protects it from shrinking.
 */
package com.telrero.dailyfixme.api.reponses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.models.ChatNotificationFilter
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ChatNotificationSettingsResponse(
    val filter: ChatNotificationFilter?,
) : DfmApiResponse
