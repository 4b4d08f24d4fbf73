package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Represents a value for a Poll option
 */
@JsonClass(generateAdapter = true)
@Keep
data class PollOptionValues(
    var uuid: String = "",
    var value: String = "") : Serializable
