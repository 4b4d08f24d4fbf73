/*
 * Declares the presenter call that saves a mood reminder's time and whether it is enabled.
 */
package com.telrero.dailyfixme.scenes.mood.moodNotificationDialog

import com.telrero.dailyfixme.scenes.Presenter

interface MoodNotificationPresenter : Presenter {
    fun updateMoodNotification(time: String, enableReminder: Boolean)
}
