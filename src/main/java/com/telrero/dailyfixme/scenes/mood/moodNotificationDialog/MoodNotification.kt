/*
 * Sends the mood reminder setting to the server through MoodRoutes.setReminderTime and reports the
 * result back to its MoodNotificationView. A requestRunning flag lets only one request run at a
 * time. onSuccess or onFail clears the flag and, if the view is still an attached Fragment, calls
 * onMoodNotificationUpdate with whether the request failed. The lifecycle overrides are empty.
 */
package com.telrero.dailyfixme.scenes.mood.moodNotificationDialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.routes.MoodRoutes
import com.telrero.dailyfixme.scenes.PresenterAbstract

class MoodNotification(private val view : MoodNotificationView) :
    PresenterAbstract(view), MoodNotificationPresenter {

    /**
     * Set when a request starts and cleared in both callbacks, so taps made while a request is in
     * flight are dropped.
     */
    private var requestRunning = false

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onCreate() {

    }

    override fun onDestroy() {
    }

    override fun updateMoodNotification(time: String, enableReminder: Boolean) {
        if (requestRunning) return

        requestRunning = true
        MoodRoutes.setReminderTime(time, enableReminder, view.lifecycleScope, ::onSuccess, ::onFail)
    }

    /**
     * Called when userReminder API call was successful
     */
    internal fun onSuccess(response: DfmApiResponse) {
        // Cleared before the view check, so a later request can run even if the view has been
        // detached.
        requestRunning = false

        if (view is Fragment && !(view as Fragment).isDetached)
            view.onMoodNotificationUpdate(false)
    }
    /**
     * Callback when userReminder Presenter API call failed
     */
    internal fun onFail(response: DfmErrorResponse){
        requestRunning = false

        if (view is Fragment && !(view as Fragment).isDetached) {
            view.onMoodNotificationUpdate(true)
            // Runs only while the view is still attached.
            makeErrorHandler("Mood Reminder")
        }

    }
}
