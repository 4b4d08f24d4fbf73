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
)
