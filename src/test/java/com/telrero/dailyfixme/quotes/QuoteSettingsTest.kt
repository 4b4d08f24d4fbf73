/*
 * Covers features reached from settings for the NOAH account: submitting a quote, reminder
 * schedules and their alarms, notifications, recent quotes and the notification's launch path, the
 * translation language download, and the small home-screen widget. openFromSettings goes through
 * the home button to SettingsFragment and then taps a settings button, so the Quotes tab must be
 * on top. Alarms and notifications are read from Robolectric's shadow system services. An alarm is
 * fired by sending its PendingIntent, and that drives the notification, recent-quote and widget
 * checks.
 */
package com.telrero.dailyfixme.quotes

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.DfmAppWidgetSmall
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.habits.habit
import com.telrero.dailyfixme.habits.moodReminderSet
import com.telrero.dailyfixme.scenes.configurereminders.ConfigureRemindersFragment
import com.telrero.dailyfixme.scenes.container.LoggedOutContainerActivity
import com.telrero.dailyfixme.scenes.quotes.QuotesScreenFragment
import com.telrero.dailyfixme.scenes.language.SettingsLanguageFragment
import com.telrero.dailyfixme.scenes.settings.SettingsFragment
import com.telrero.dailyfixme.scenes.settingsrecentquotes.SettingsRecentQuotesFragment
import com.telrero.dailyfixme.scenes.submitquote.QuoteSubmitSuccessFragment
import com.telrero.dailyfixme.scenes.submitquote.SubmitQuoteFragment
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LanguageLoader
import com.telrero.dailyfixme.utils.TranslationCacheManager
import dailyfixme.host.Host
import dailyfixme.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Calendar
import java.util.Locale

/** The translation language (the language of a text is identified, then translated), submitting a quote, quote reminders and their notifications, recent quotes, the quote widget. */
@RunWith(RobolectricTestRunner::class)
class QuoteSettingsTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = Host.startServer()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Read on each use from the running application, so the shadow system services are the ones
     * the app itself uses.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    private fun openFromSettings(container: android.app.Activity, button: Int) {
        Host.tap(container, R.id.qs_home_button)
        Host.settle { Host.topFragment(container) is SettingsFragment }
        Host.tap(container, button)
    }

    @Test
    fun submitAQuote() {
        val container = signInToQuotes(NOAH)
        openFromSettings(container, R.id.settings_submit_quote_button)
        Host.settle { Host.topFragment(container) is SubmitQuoteFragment }
        // the form's scroll view shows on screen below the ad banner's slot: no empty ad placeholder covers it
        Host.settle { container.findViewById<View>(R.id.content_layout).getGlobalVisibleRect(android.graphics.Rect()) }
        // an empty quote is not sent
        Host.tap(container, R.id.sq_submit_button)
        // The earlier settle passes once getGlobalVisibleRect returns true, meaning part of the
        // form is on screen. Submitting with empty text then shows this toast.
        assertEquals(container.getString(R.string.settings_quote_submission_empty), ShadowToast.getTextOfLatestToast())

        // The leading and trailing spaces are typed on purpose; the stored row must hold the
        // trimmed text.
        Host.type(container, R.id.sq_text_input, "  Kindness is never wasted. ")
        Host.tap(container, R.id.sq_submit_button)
        Host.settle { Host.topFragment(container) is QuoteSubmitSuccessFragment }
        assertEquals(listOf("Kindness is never wasted."), server.rowsOf("submittedQuotes", NOAH).map { it["quoteText"] })
        Host.tap(container, R.id.sq_return_button)
        Host.settle { Host.topFragment(container) is SettingsFragment }
    }

    @Test
    fun reminderScheduleSetsAlarmsWhoseQuoteShowsInRecentQuotes() {
        val container = signInToQuotes(NOAH)
        // the home screen fetched the schedule: three a day, every day
        val alarmManager = shadowOf(context.getSystemService(AlarmManager::class.java))
        // 3 × 7 = 21 alarms.
        Host.settle { alarmManager.scheduledAlarms.size == 3 * 7 }
        openFromSettings(container, R.id.settings_quote_reminders_button)
        // The save button is awaited as enabled before anything on the screen is changed.
        Host.settle { Host.topFragment(container) is ConfigureRemindersFragment
            && container.findViewById<View>(R.id.save_reminder_settings_button).isEnabled }
        assertEquals("3x", container.findViewById<TextView>(R.id.how_many_value_label).text.toString())
        // Minus lowers the count from 3x to 2x, which the server row then records as numberQuotes
        // 2.
        Host.tap(container, R.id.how_many_minus_foreground)
        // no quotes on Sundays
        Host.tap(container, R.id.quote_schedule_sun)
        Host.tap(container, R.id.save_reminder_settings_button)
        Host.settle { Host.topFragment(container) is SettingsFragment }
        assertEquals(2, server.rowsOf("quoteSchedules", NOAH).single()["numberQuotes"])
        val alarms = alarmManager.scheduledAlarms
        // Two a day on six days gives 12 alarms, in place of the 21 set before.
        assertEquals(2 * 6, alarms.size)
        // the alarms go off Monday to Saturday
        assertEquals((Calendar.MONDAY..Calendar.SATURDAY).toSet(),
            alarms.map { Calendar.getInstance().apply { timeInMillis = it.triggerAtMs }.get(Calendar.DAY_OF_WEEK) }.toSet())

        // an alarm goes off: the quote comes as a notification
        alarms.first().operation!!.send()
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        Host.settle { notifications.allNotifications.isNotEmpty() }
        val posted = notifications.allNotifications.single().extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        // The posted text may run past the quote, so it is matched by prefix against the server's
        // text quotes.
        val quote = server.quotes("text").first { posted.startsWith(it["quoteText"] as String) }

        // it is kept among the recent quotes, where it can be made a favourite
        Host.tap(container, R.id.settings_recent_quotes_button)
        // Exactly one row: only the fired alarm's quote is among the recent quotes.
        Host.settle { Host.topFragment(container) is SettingsRecentQuotesFragment
            && container.findViewById<RecyclerView>(R.id.recycler_recent_quotes).childCount == 1 }
        val row = container.findViewById<RecyclerView>(R.id.recycler_recent_quotes).getChildAt(0)
        assertTrue(Host.visibleTexts(row).any { it.startsWith(quote["quoteText"] as String) })
        // Tapping this placeholder is what stores the favourite, as the server check below shows.
        Host.tap(row.findViewById<View>(R.id.view_button_placeholder))
        Host.settle { server.rowsOf("quoteFavourites", NOAH).map { it["quoteUuid"] } == listOf(quote["uuid"]) }

        // tapping the notification opens the app on that quote
        val open = Robolectric.buildActivity(LoggedOutContainerActivity::class.java,
            shadowOf(notifications.allNotifications.single().contentIntent).savedIntent).setup().get()
        // The notification's saved intent starts the logged-out container, which then hands over
        // to another activity; 30 s is allowed for that.
        var next: android.app.Activity? = null
        Host.settle(30_000) { next = Host.nextActivity(open); next != null }
        // The new activity must open on the Quotes tab with the notified quote in the centred
        // card.
        Host.settle { Host.topFragment(next!!) is QuotesScreenFragment && shownQuotes(next!!).isNotEmpty() && centreText(next!!) == quote["quoteText"] }
    }

    @Test
    fun aTranslationLanguageIsDownloadedThenChosen() {
        val container = signInToQuotes(NOAH)
        openFromSettings(container, R.id.settings_quote_translation_button)
        Host.settle { Host.topFragment(container) is SettingsLanguageFragment }
        val list = container.findViewById<RecyclerView>(R.id.language_list_view)
        // More than one child is needed because the second row is the one used.
        Host.settle { list.visibility == View.VISIBLE && list.childCount > 1 }
        val language = list.getChildAt(1).findViewById<TextView>(R.id.language_label).text.toString()
        // The tag is the first available locale language whose display name matches the row's
        // label.
        val tag = Locale.getAvailableLocales().map { it.language }.first { Locale(it).displayLanguage == language }

        // declining the download keeps no choice
        Host.tap(list.getChildAt(1))
        // The download prompt names the language by the full display name of that tag.
        assertTrue(Host.visibleTexts(Host.dialog()!!.window!!.decorView).contains(container.getString(R.string.language_alert_description, Locale(tag).displayName)))
        Host.answer(Host.dialog()!!, DialogInterface.BUTTON_NEGATIVE)
        // Declining keeps no language selection.
        assertEquals(null, LanguageChoicesHelper.getLanguageSelection())

        Host.tap(list.getChildAt(1))
        Host.answer(Host.dialog()!!, DialogInterface.BUTTON_POSITIVE)
        Host.settle { Host.topFragment(container) is SettingsFragment }
        assertEquals(tag, LanguageChoicesHelper.getLanguageSelection())
        // After the positive answer the language is awaited as available, with its selection
        // already stored.
        Host.settle { LanguageLoader.isAvailable(tag) }

        // a habit's title is identified as English, so it goes to the translator for the chosen language
        val title = "Take a short walk outside after lunch every day"
        // The habit and a mood reminder are seeded for the account before the Habits tab opens.
        val habit = server.habit(NOAH, title)
        server.moodReminderSet(NOAH)
        Host.tap(container, R.id.nav_habits)
        // A cached translation for the habit's uuid and title in the chosen language shows that
        // the title went through the translator.
        Host.settle { TranslationCacheManager.getTranslation(TranslationCacheManager.Screen.HABITS,
            TranslationCacheManager.Type.DATA_WITH_UUID, habit["uuid"] as String, title, tag) != null }
    }

    @Test
    fun quoteWidgetShowsTheQuoteOfAReminder() {
        signInToQuotes(NOAH)
        val alarmManager = shadowOf(context.getSystemService(AlarmManager::class.java))
        // Waiting for alarms makes sure the schedule has loaded before a reminder is fired.
        Host.settle { alarmManager.scheduledAlarms.isNotEmpty() }
        // the widget host places a small widget
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        // The returned id is used below to read the widget's views.
        val id = widgets.createWidget(DfmAppWidgetSmall::class.java, R.layout.dfm_app_widget)

        // a reminder goes off: its quote is shown on the widget too
        alarmManager.scheduledAlarms.first().operation!!.send()
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        Host.settle { notifications.allNotifications.isNotEmpty() }
        val posted = notifications.allNotifications.single().extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        // The widget text must not be empty and must be a prefix of the posted notification text,
        // so it follows the fired reminder rather than a fixed quote.
        Host.settle { widgets.getViewFor(id).findViewById<TextView>(R.id.appwidget_text).text.let { it.isNotEmpty() && posted.startsWith(it) } }
    }
}
