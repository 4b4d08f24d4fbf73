/*
 * Connects a reminder-settings view to the stored quote schedule. Loading reads the locally held
 * schedule and hands it straight back to the view. Saving sends the new schedule through
 * QuoteRoutes with the profile's login token, and only on success copies it into
 * TextQuoteNotificationManager before telling the view.
 */
package com.telrero.dailyfixme.scenes.configurereminders

import androidx.lifecycle.lifecycleScope
import com.telrero.dailyfixme.api.routes.QuoteRoutes
import com.telrero.dailyfixme.scenes.PresenterAbstract
import com.telrero.dailyfixme.textQuote.TextQuoteNotificationManager
import com.telrero.dailyfixme.utils.ProfileUtil

/**
 *  Presenter for the configure text quote reminders view.
 */
class ConfigureReminders(val view: ConfigureRemindersView): PresenterAbstract(view), ConfigureRemindersPresenter {
    override fun loadQuoteSchedule() {
        view.onLoadStarted()
        // This runs synchronously, so onLoadStarted and onScheduleLoadSucceeded fire back to back
        // within this call.
        view.onScheduleLoadSucceeded(TextQuoteNotificationManager.loadQuoteSchedule())
    }

    override fun updateQuoteSchedule(numberOfQuotes: Int,
                                     startTime: String,
                                     endTime: String,
                                     daysOfWeek: ArrayList<Int>,
                                     active: Boolean) {
        view.onLoadStarted()

        QuoteRoutes.updateQuoteSchedule(view.lifecycleScope,
            ProfileUtil.getProfile()?.getLoginToken(),
            numberOfQuotes,
            startTime,
            endTime,
            daysOfWeek,
            active,
            {
                // The local schedule changes only after the route reports success, so a failed
                // request leaves it as it was.
                TextQuoteNotificationManager.updateQuoteSchedule(numberOfQuotes,
                    startTime,
                    endTime,
                    daysOfWeek,
                    active)

                view.onUpdateScheduleSucceeded(active)
            },
            makeErrorHandler("ConfigureReminders") { _ ->
                view.onUpdateScheduleFailed()
            })
    }
}
