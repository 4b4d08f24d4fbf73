/*
 * Callbacks a presenter drives on the reminder screens: a load starting, a schedule load
 * succeeding or failing, and a save succeeding or failing.
 */
package com.telrero.dailyfixme.scenes.configurereminders

import com.telrero.dailyfixme.models.QuoteSchedule
import com.telrero.dailyfixme.scenes.DfmView

interface ConfigureRemindersView: DfmView {
    fun onLoadStarted()
    fun onScheduleLoadSucceeded(quoteSchedule: QuoteSchedule)
    fun onScheduleLoadFailed()
    fun onUpdateScheduleSucceeded(active: Boolean)
    fun onUpdateScheduleFailed()
}
