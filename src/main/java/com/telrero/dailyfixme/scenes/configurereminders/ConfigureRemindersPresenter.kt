/*
 * Declares the two actions the reminder screens ask of a presenter: reading the current schedule
 * and saving a new one.
 */
package com.telrero.dailyfixme.scenes.configurereminders

interface ConfigureRemindersPresenter {
    fun loadQuoteSchedule()
    fun updateQuoteSchedule(
        numberOfQuotes: Int,
        startTime: String,
        endTime: String,
        daysOfWeek: ArrayList<Int>,
        active: Boolean
    )
}
