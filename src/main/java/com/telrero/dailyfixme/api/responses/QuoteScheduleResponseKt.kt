/*
 * Default schedule values for QuoteScheduleResponse.default(): start and end time, quote count and
 * all seven day numbers.
 */
@file:JvmName("QuoteScheduleResponseKt")

package com.telrero.dailyfixme.api.responses

internal const val DEFAULT_START_TIME = "09:00"

internal const val DEFAULT_END_TIME = "17:00"

internal const val DEFAULT_QUOTE_COUNT = 3

internal val DEFAULT_DAYS_OF_WEEK = arrayListOf(1, 2, 3, 4, 5, 6, 7)
