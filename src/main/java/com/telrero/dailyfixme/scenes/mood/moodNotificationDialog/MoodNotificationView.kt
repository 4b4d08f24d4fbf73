/*
 * Declares the callback that reports whether updating the mood reminder failed.
 */
package com.telrero.dailyfixme.scenes.mood.moodNotificationDialog

import com.telrero.dailyfixme.scenes.DfmView

interface MoodNotificationView : DfmView{
    fun onMoodNotificationUpdate(failed : Boolean)
}
