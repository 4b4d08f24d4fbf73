/*
 * Describes a quote schedule from the API: start and end time strings, a quote count, day numbers
 * of the week and an active flag.
 */
package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class QuoteScheduleResponse(
    val startTime: String,
    val endTime: String,
    val numberQuotes: Int,
    val daysOfWeek: List<Int>,
    val active: Boolean
) : DfmApiResponse {
    companion object Factory {
        /**
         * Builds an active schedule from the file-level constants, e.g. 09:00 to 17:00, three
         * quotes, days 1 through 7.
         */
        fun default(): QuoteScheduleResponse {
            return QuoteScheduleResponse(
                startTime = DEFAULT_START_TIME,
                endTime = DEFAULT_END_TIME,
                numberQuotes = DEFAULT_QUOTE_COUNT,
                daysOfWeek = DEFAULT_DAYS_OF_WEEK,
                active = true
            )
        }
    }
}
