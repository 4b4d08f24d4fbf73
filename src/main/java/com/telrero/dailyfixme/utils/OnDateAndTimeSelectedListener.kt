/*
 * Receives a chosen date and time as strings; either may be null.
 */
package com.telrero.dailyfixme.utils

interface OnDateAndTimeSelectedListener {
    fun onDateTimeSelected(date: String?, time: String?)
}
