package com.telrero.dailyfixme.utils

/**
 * Reports a selection by id and text; both may be null.
 */
interface OnDateTimeSelectedListener {
    fun onDateTimeSelected(id: Int?, text: String?)
}
