package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Session
 *
 * A session with its start time and duration
 */
@Keep @JsonClass(generateAdapter = true, ) data class Session(
        //Fields
        /** Session Start Time */
        val startTime: String,
        /** Session Duration Seconds */
        val durationSeconds: Int
        ): Serializable {
    companion object {
        /**
         * Changing this value makes previously serialized Session instances fail to deserialize
         * with InvalidClassException.
         */
        @Keep private const val serialVersionUID: Long = 951387657813L
    }
}
