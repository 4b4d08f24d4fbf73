/*
 * Keeps quote home-screen widgets current, either from a cached quote or by starting background
 * work, and its Large, Small and Wide subclasses all share this behaviour. The companion functions
 * store the last quote and the time it was saved in shared preferences. onUpdate reads that time
 * and chooses between redrawing the cached quote and enqueuing a WidgetQuoteWorker with the widget
 * ids. onReceive handles a fetched-quote broadcast by drawing the quote it carries onto the listed
 * widgets. clearWidgetUpdateMemory removes the time and the scheduling flag, so the next onUpdate
 * takes the fetch path.
 */
package com.telrero.dailyfixme

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.telrero.dailyfixme.database.entities.DbTextQuote
import com.telrero.dailyfixme.enums.DayPeriod
import com.telrero.dailyfixme.enums.FragmentInstruction
import com.telrero.dailyfixme.enums.StockTheme
import com.telrero.dailyfixme.helpers.ObjectSerializerHelper
import com.telrero.dailyfixme.models.Theme
import com.telrero.dailyfixme.scenes.container.LoggedOutContainerActivity
import com.telrero.dailyfixme.utils.SharedPrefUtil
import com.telrero.dailyfixme.utils.ThemeUtil
import com.telrero.dailyfixme.worker.WidgetQuoteWorker
import java.util.Calendar
import java.util.Date

/**
 * Key of the Bundle extra in a fetched-quote broadcast; inside it the quote is stored under
 * QUOTE_FETCH_EXTRA_QUOTE_MESSAGE and the widget ids under AppWidgetManager.EXTRA_APPWIDGET_IDS.
 */
const val QUOTE_FETCH_EXTRA_BUNDLE = "QuoteBundle"
const val QUOTE_FETCH_EXTRA_QUOTE_MESSAGE = "QuoteMessage"
/**
 * onReceive handles only this action itself; every other action goes to the AppWidgetProvider
 * base.
 */
const val ACTION_NOTIFY_FETCHED_QUOTE = "com.telrero.dailyfixme.NotifyQuote"

/**
 * Every widget uses this one request code with the same target Intent, so FLAG_UPDATE_CURRENT
 * makes them share one PendingIntent, whose extras come from the quote drawn last.
 */
private const val WIDGET_INTENT_ID = 10000

/**
 * Implementation of App Widget functionality.
 */
sealed class DfmAppWidget : AppWidgetProvider() {
    companion object {

        private const val PREF_WIDGET_UPDATE_TIMESTAMP = "WidgetUpdated"
        private const val PREF_WIDGET_LATEST_QUOTE = "LatestWidgetQuote"
        private const val PREF_EXPECTING_SCHEDULE_NOTIFICATIONS = "ExpectSchedule"

        /**
         * The saved time is compared against today's midnight in onUpdate to decide whether the
         * cached quote still counts as current.
         */
        fun recordWidgetDisplayableTextWasUpdated(quote: DbTextQuote) {
            val timestampDate = Date()
            SharedPrefUtil.save(timestampDate.time, PREF_WIDGET_UPDATE_TIMESTAMP)
            SharedPrefUtil.saveObject(
                quote,
                DbTextQuote::class.java,
                PREF_WIDGET_LATEST_QUOTE
            )
        }

        /**
         * Returns null when nothing has been saved; every caller falls back to the empty-text
         * placeholder.
         */
        fun getLastWidgetQuoteObject(): DbTextQuote? =
            SharedPrefUtil.loadObject<DbTextQuote>(
                PREF_WIDGET_LATEST_QUOTE,
                DbTextQuote::class.java
            )


        /**
         * Builds a quote that is not from the database, with id 0; an empty category list becomes
         * "", and a null serializer result also becomes "".
         */
        fun generateDbTextQuoteObject(
            text: String,
            uuid: String = "",
            author: String = "",
            categories: List<String> = emptyList(),
            isPremium: Boolean = false,
        ) =
            DbTextQuote(
                0,
                text,
                uuid,
                author,
                if (categories.isEmpty()) "" else ObjectSerializerHelper.objectListToString(
                    categories,
                    String::class.java
                ) ?: "",
                false,
                isPremium
            )

        /**
         * Read only by the second branch of onUpdate, which reuses yesterday's quote while this
         * flag is true.
         */
        fun recordIsExpectingScheduleNotifications(value: Boolean) {
            SharedPrefUtil.save(value, PREF_EXPECTING_SCHEDULE_NOTIFICATIONS)
        }

        /**
         * Removing the flag as well stops the yesterday branch of onUpdate from reusing the cached
         * quote.
         */
        fun clearWidgetUpdateMemory() {
            SharedPrefUtil.remove(PREF_WIDGET_UPDATE_TIMESTAMP) //Clear the last updated record to force a refresh
            SharedPrefUtil.remove(PREF_EXPECTING_SCHEDULE_NOTIFICATIONS)
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // A missing timestamp reads as 0, which is earlier than any midnight, so onUpdate goes to
        // the fetch branch.
        val latestWidgetUpdateTimestamp = (SharedPrefUtil.loadLong(PREF_WIDGET_UPDATE_TIMESTAMP)
            ?: 0L)
        // Sets the calendar to today's local midnight; at 15:30, for example, todayStart is
        // today's 00:00:00.000 in epoch milliseconds.
        val dateCal = Calendar.getInstance()
        dateCal.set(Calendar.HOUR_OF_DAY, 0)
        dateCal.set(Calendar.MINUTE, 0)
        dateCal.set(Calendar.SECOND, 0)
        dateCal.set(Calendar.MILLISECOND, 0)
        val todayStart = dateCal.time.time

        // Branch order matters: the first branch covers saves made since midnight, and the second
        // covers the open window (todayStart − 86,400,000 ms, todayStart), but only while the
        // expecting-schedule flag is true. For example, a quote saved yesterday at 23:00 with the
        // flag set is redrawn, while one saved two days ago, or yesterday with the flag false,
        // leads to a fetch.
        if (latestWidgetUpdateTimestamp >= todayStart) {
            // With no saved quote, the widget shows a placeholder built from the empty-text string
            // resource.
            val lastWidgetQuote =
                getLastWidgetQuoteObject() ?: generateDbTextQuoteObject(context.getString(R.string.appwidget_empty_text))
            appWidgetIds.forEach { appWidgetId ->
                updateWidgetWithQuote(
                    context,
                    appWidgetManager,
                    appWidgetId,
                    lastWidgetQuote
                )
            }
        } else if (latestWidgetUpdateTimestamp > (todayStart - 24 * 60 * 60 * 1000) && SharedPrefUtil.loadBoolean(
                PREF_EXPECTING_SCHEDULE_NOTIFICATIONS
            )
        ) {
            //Updated yesterday. Expecting an update from a scheduled notification
            val lastWidgetQuote = getLastWidgetQuoteObject() ?: generateDbTextQuoteObject(context.getString(R.string.appwidget_empty_text))
            appWidgetIds.forEach { appWidgetId ->
                updateWidgetWithQuote(
                    context,
                    appWidgetManager,
                    appWidgetId,
                    lastWidgetQuote
                )
            }
        } else { //Fetch a new quote in the background
            // Nothing is drawn in this branch; the worker gets every widget id under the
            // "appWidgetIds" input key and runs expedited, or as ordinary work once the expedited
            // quota is used up.
            val stockWorkRequest = OneTimeWorkRequestBuilder<WidgetQuoteWorker>()
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setInputData(workDataOf("appWidgetIds" to appWidgetIds))
                .build()

            // Plain enqueue, not unique work, so each onUpdate that reaches this branch adds
            // another request.
            WorkManager.getInstance(context).enqueue(stockWorkRequest)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        val act: String? = intent.action
        // A missing bundle, quote or id array ends the call quietly, and the widgets keep what
        // they last showed.
        if (act == ACTION_NOTIFY_FETCHED_QUOTE) {
            val bundle = intent.getBundleExtra(QUOTE_FETCH_EXTRA_BUNDLE) ?: return
            // On API 33 and later the typed getParcelable is used; older versions need the
            // deprecated untyped overload.
            val quote = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(QUOTE_FETCH_EXTRA_QUOTE_MESSAGE, DbTextQuote::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<DbTextQuote>(QUOTE_FETCH_EXTRA_QUOTE_MESSAGE)
            } ?: return

            // The widget ids are read from inside the bundle, not from the intent's own extras.
            val appWidgetIds          = bundle.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS) ?: return
            val appWidgetManager      = AppWidgetManager.getInstance(context)
            appWidgetIds.forEach { appWidgetId ->
                updateWidgetWithQuote(context, appWidgetManager, appWidgetId, quote)
            }

        } else {
            // Standard widget broadcasts such as APPWIDGET_UPDATE go through here, and the base
            // class passes them on to onUpdate.
            super.onReceive(context, intent)
        }
    }

    /**
     * Draws one widget with the quote text, the author, a background for the current day period
     * and a tap action that opens the app on this quote.
     */
    private fun updateWidgetWithQuote(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        quote: DbTextQuote
    ) {
        // The when covers all five DayPeriod values, so a new period must be given a drawable
        // here.
        val backgroundResId: Int = when (DayPeriod.current) {
            DayPeriod.SUNRISE   -> R.drawable.dfm_widget_background_sunrise
            DayPeriod.MORNING   -> R.drawable.dfm_widget_background_morning
            DayPeriod.MIDDAY    -> R.drawable.dfm_widget_background_midday
            DayPeriod.AFTERNOON -> R.drawable.dfm_widget_background_afternoon
            DayPeriod.EVENING   -> R.drawable.dfm_widget_background_evening
        }

        // The fragment extra is the ordinal of SCHEDULED_QUOTE, so reordering FragmentInstruction
        // changes which screen opens; the quote is passed in its converted Quote form.
        val openAppIntent = Intent(context, LoggedOutContainerActivity::class.java).apply {
            putExtra(
                "fragment",
                FragmentInstruction.SCHEDULED_QUOTE.ordinal
            )
            putExtra(
                "QuoteNotificationOrWidget",
                quote.toQuote()
            )
        }

        // Since Android 12 a PendingIntent must state whether it is mutable, so FLAG_IMMUTABLE is
        // needed here.
        val pendingOpenAppIntent = PendingIntent.getActivity(
            context,
            WIDGET_INTENT_ID,
            openAppIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Only stock themes are applied to the widget; anything else falls back to the default
        val selectedTheme = ThemeUtil.getTheme().toTheme().takeIf { ThemeUtil.getTheme() is StockTheme }
            ?: Theme.`default`()

        // When the theme has no tertiary highlight colour, the author text uses the theme's
        // background colour.
        val authorColour =
            selectedTheme.tertiaryHighlightColour ?: selectedTheme.backgroundColour

        // Construct the RemoteViews object
        val views = RemoteViews(context.packageName, R.layout.dfm_app_widget).apply {
            setTextViewText(R.id.appwidget_text, quote.quote)
            setTextViewText(R.id.author, quote.author)
            setTextColor(R.id.author, authorColour)
            setOnClickPendingIntent(R.id.appwidget_root, pendingOpenAppIntent)
            // RemoteViews can only call setBackgroundResource on the text view by name, with the
            // drawable picked for the day period.
            setInt(R.id.appwidget_text, "setBackgroundResource", backgroundResId)
        }

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }
}
