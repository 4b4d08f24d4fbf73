package com.telrero.dailyfixme.utils

/**
 * Reports a selection by day of week and time; both may be null.
 */
interface OnDateTimeSelectedListener {
    fun onDateTimeSelected(day: Int?, time: String?)
}
