/*
 * Holds a single required requestingLeave flag; Serializable and read or written as JSON by Moshi.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable

@Keep
@JsonClass(generateAdapter = true)
data class ChatRequestingLeaveRequest (
    val requestingLeave: Boolean
): Serializable
