/*
 * Holds one quote schedule: a time window, a quote count, an active flag and the days of the week.
 */
package com.telrero.dailyfixme.models

import java.util.ArrayList

/**
 * Data class to represent a quote Schedule
 */
data class QuoteSchedule(
    val startTime: String,
    val endTime: String,
    val numberQuotes: Int,
    val active: Boolean,
    val daysOfWeek: ArrayList<Int>
) {
    @JvmName("startTimeValue") fun getStartTime() = startTime
    @JvmName("endTimeValue") fun getEndTime() = endTime
    @JvmName("numberQuotesValue") fun getNumberQuotes() = numberQuotes
}
