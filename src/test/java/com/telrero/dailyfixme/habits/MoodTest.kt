/*
 * Checks the mood flow. Without a seeded reminder the Habits tab opens
 * MoodNotificationFragmentDialog, which one test fills in through the framework time picker and
 * saves before it records a mood by tapping its face. A second test stops the server before saving
 * so that the app's failure toast shows. The tracker test seeds three days of moods and reads the
 * percentages, the month filter, calendar paging and the reminder switch. setUp seeds no reminder,
 * so the prompt shows unless a test adds one.
 */
package com.telrero.dailyfixme.habits

import android.content.DialogInterface
import android.content.res.Resources
import android.view.View
import android.widget.NumberPicker
import android.widget.Spinner
import android.widget.TextView
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.mood.MoodTrackerFragment
import com.telrero.dailyfixme.scenes.mood.moodNotificationDialog.MoodNotificationFragmentDialog
import dailyfixme.host.Host
import dailyfixme.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Today's mood, the mood-reminder prompt and the mood tracker. */
@RunWith(RobolectricTestRunner::class)
class MoodTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = Host.startServer()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Adds one mood row for the owner, dated daysAgo days before today, with type stored as
     * moodType.
     */
    private fun mood(daysAgo: Long, type: String) = server.state.insert("moods", mutableMapOf(
        "employeeUuid" to server.uuidOf(Host.OWNER), "date" to LocalDate.now().minusDays(daysAgo).toString(), "moodType" to type))

    private fun prompt(container: android.app.Activity): DialogFragment {
        // Waits until the fragment manager holds the reminder dialog, then returns that fragment;
        // the cast fails if the container is not a FragmentActivity.
        Host.settle { (container as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.any { it is MoodNotificationFragmentDialog } }
        return (container as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.first { it is MoodNotificationFragmentDialog } as DialogFragment
    }

    @Test
    fun remindsAndChecksInTodaysMood() {
        val container = openHabitsTab()
        // the first visit asks for a daily mood reminder
        val dialog = prompt(container)
        // The switch turns the reminder on; the time is picked next and saved only by
        // set_reminder.
        Host.tap(dialog.requireView().findViewById<View>(R.id.reminderSwitch))
        // 21:30, on the picker's spinners: the minute spinner offers quarter hours
        Host.tap(dialog.requireView().findViewById<View>(R.id.reminderInput))
        val picker = Host.dialog()!!
        val system = Resources.getSystem()
        // The picker's views come from the framework's layout, so their ids are looked up by name
        // in the system resources rather than in R.
        picker.findViewById<TimePicker>(system.getIdentifier("timePicker", "id", "android")).hour = 21
        val minutes = picker.findViewById<NumberPicker>(system.getIdentifier("minute", "id", "android"))
        // The minute spinner shows displayedValues, so its value is an index; with 00, 15, 30 and
        // 45 listed, "30" is at index 2.
        minutes.value = minutes.displayedValues.indexOf("30")
        // Confirming the picker hands 21:30 back to the reminder dialog, which is still open.
        Host.answer(picker, DialogInterface.BUTTON_POSITIVE)
        Host.tap(dialog.requireView().findViewById<View>(R.id.set_reminder))
        // Saving both stores the enabled reminder and dismisses the dialog, so the wait needs the
        // row and !isAdded.
        Host.settle { server.state.table("moodReminders").singleOrNull()?.get("reminderEnabled") == true && !dialog.isAdded }
        // The time is stored as HH:mm:ss, so 21:30 becomes "21:30:00".
        assertEquals("21:30:00", server.state.table("moodReminders").single()["reminderTime"])

        Host.tap(container.findViewById<View>(R.id.happy).findViewById(R.id.circularCardView))
        Host.settle { server.state.table("moods").singleOrNull()?.get("moodType") == "happy" }
        // The mood is stored under today's date.
        assertEquals(LocalDate.now().toString(), server.state.table("moods").single()["date"])
        Host.settle { "\uD83D\uDE04" in Host.visibleTexts(container.findViewById(R.id.weekly_constraint_layout)) }
    }

    @Test
    fun aReminderTheServerCannotTakeShowsTheAppsMessage() {
        val container = openHabitsTab()
        val dialog = prompt(container)
        // The server is stopped after the prompt is shown, so that only the save request fails.
        server.stop()
        Host.tap(dialog.requireView().findViewById<View>(R.id.reminderSwitch))
        Host.tap(dialog.requireView().findViewById<View>(R.id.set_reminder))
        // The toast is compared with the app's string resource, so the check holds in any locale.
        Host.settle { ShadowToast.getTextOfLatestToast() == container.getString(R.string.unable_to_update_mood_reminder) }
    }

    @Test
    fun moodTrackerShowsHistoryStatsAndReminder() {
        // A seeded reminder keeps the prompt from covering view_button.
        server.moodReminderSet(Host.OWNER)
        // Two happy moods and one sad one give 2/3 and 1/3, shown as 66% and 33%, so the shares
        // are cut down rather than rounded.
        mood(0, "happy"); mood(1, "happy"); mood(2, "sad")
        val container = openHabitsTab()
        Host.tap(container, R.id.view_button)
        Host.settle { Host.topFragment(container) is MoodTrackerFragment && container.findViewById<View>(R.id.content_container).visibility == View.VISIBLE }
        assertTrue(screenTexts(container).containsAll(listOf("Happy", "66%", "Sad", "33%")))
        val calendar = container.findViewById<RecyclerView>(R.id.recyclerCalendarView)
        Host.settle { "\uD83D\uDE04" in Host.visibleTexts(calendar) }

        // the stats of this month
        container.findViewById<Spinner>(R.id.spinner).setSelection(1)
        // The request in the server log shows that choosing position 1 asked the server for new
        // stats.
        Host.settle { "GET /moodTracker/stats" in server.log }
        assertEquals("This month", container.findViewById<TextView>(R.id.filter).text.toString())

        // last month's calendar
        Host.tap(container, R.id.icon_back)
        // The header uses the "MMMM, yyyy" pattern in the default locale, so the expected text is
        // built the same way.
        val lastMonth = LocalDate.now().minusMonths(1).format(DateTimeFormatter.ofPattern("MMMM, yyyy", Locale.getDefault()))
        assertEquals(lastMonth, container.findViewById<TextView>(R.id.monthYearTextVIew).text.toString())

        // the reminder is switched off
        Host.tap(container, R.id.reminderSwitch)
        // Switching off updates the single seeded reminder row rather than adding a new one.
        Host.settle { server.state.table("moodReminders").single()["reminderEnabled"] == false }
    }
}
