/*
 * Robolectric tests drive a habit's detail screen against a StandInServer that is started before
 * each test and stopped after it; setUp also records that the owner's mood reminder is set. Each
 * test seeds habits and check-ins on the server, opens the habits tab, taps the habit's card to
 * reach HabitDetailFragment, then taps controls. After each tap the test checks the server's
 * records (check-ins, pause rows, flags, deletedAt) and what the screen shows. The habit maps
 * returned by server.habit are read again after taps, and the tests expect their fields to have
 * changed.
 */
package com.telrero.dailyfixme.habits

import android.content.DialogInterface
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.habitsdetail.HabitDetailFragment
import com.telrero.dailyfixme.scenes.habitsmoodselection.HabitsMoodSelectionFragment
import com.telrero.dailyfixme.utils.DateUtil
import dailyfixme.host.Host
import dailyfixme.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale

/** A habit's detail: check in, pause and resume, the reminder, the calendar, delete. */
@RunWith(RobolectricTestRunner::class)
class HabitDetailTest {
    /**
     * Assigned anew in setUp for every test, so no test sees another's habits or check-ins.
     */
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = Host.startServer()
        server.moodReminderSet(Host.OWNER)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun detailChecksInPausesRemindsAndDeletes() {
        // The habit was created three days ago and has check-ins on the two days before today,
        // which is what the "2 days" text in the assertion below is matched against.
        val read = server.habit(Host.OWNER, "Read ten pages", daysAgo = 3)
        server.checkIn(read, LocalDate.now().minusDays(2))
        server.checkIn(read, LocalDate.now().minusDays(1))
        val container = openHabitsTab()
        Host.tap(item(container.findViewById(R.id.activeRecycler), "Read ten pages").findViewById(R.id.card))
        Host.settle { Host.topFragment(container) is HabitDetailFragment }
        // Both texts must be somewhere on screen; containsAll ignores their order and position.
        assertTrue(screenTexts(container).containsAll(listOf("Read ten pages", "2 days")))

        // check in from the header
        Host.tap(container, R.id.checkInCardView)
        // LocalDate.toString gives the ISO yyyy-MM-dd form, so the check-in's "date" field must be
        // stored in that form for today's "yes" to match.
        Host.settle { server.checkInsOf(read).any { it["date"] == LocalDate.now().toString() && it["status"] == "yes" } }

        // pause, then resume
        Host.tap(container, R.id.pause_habit)
        // Both the server flag and the on-screen status label must change; a paused record alone,
        // with the old label still showing, keeps the condition false.
        Host.settle { read["isPaused"] == true && container.findViewById<TextView>(R.id.status).text == container.getString(R.string.habit_status_pause) }
        Host.tap(container, R.id.resume)
        Host.settle { read["isPaused"] == false }
        // Pausing and then resuming must leave exactly one habitPauses row for this habit with
        // "to" set; a second closed row would make the count 2.
        assertEquals(1, server.state.table("habitPauses").count { it["habitUuid"] == read["uuid"] && it["to"] != null })

        // the reminder
        Host.tap(container, R.id.reminderSwitch)
        Host.settle { read["notificationEnabled"] == true }

        // the calendar goes back a month
        Host.tap(container, R.id.icon_back)
        // Uses the default locale and the pattern "MMMM, yyyy". For example, when the current
        // month is January, the expected text is December of the previous year.
        val lastMonth = LocalDate.now().minusMonths(1).format(DateTimeFormatter.ofPattern("MMMM, yyyy", Locale.getDefault()))
        assertEquals(lastMonth, container.findViewById<TextView>(R.id.monthYearTextVIew).text.toString())

        // delete, after the question
        Host.tap(container, R.id.delete_habit)
        // The delete tap must open a dialog (the !! fails otherwise), and only its positive answer
        // goes on to delete.
        Host.answer(Host.dialog()!!, DialogInterface.BUTTON_POSITIVE)
        // After deleting, the screen returns to HabitsMoodSelectionFragment and the habit keeps
        // its record with deletedAt set, rather than vanishing from the map.
        Host.settle { Host.topFragment(container) is HabitsMoodSelectionFragment && read["deletedAt"] != null }
        assertNotNull(read["deletedAt"])
    }

    @Test
    fun answeringNoClosesTodaysCheckIn() {
        // A fresh habit with no check-ins, so the one created by the "no" tap is the only row.
        val stretch = server.habit(Host.OWNER, "Stretch", frequency = 2)
        val container = openHabitsTab()
        Host.tap(item(container.findViewById<RecyclerView>(R.id.activeRecycler), "Stretch").findViewById(R.id.card))
        Host.settle { Host.topFragment(container) is HabitDetailFragment }
        Host.tap(container, R.id.cancel_checkin_card_view)
        // singleOrNull makes a second check-in fail the condition as well as a status other than
        // "no".
        Host.settle { server.checkInsOf(stretch).singleOrNull()?.get("status") == "no" }
    }

    /** Pausing redraws the calendar on screen: a day without a check-in keeps no colour from an earlier drawing. */
    @Test
    fun pausingRedrawsTheCalendarWithoutStaleColours() {
        // Created 100 days back, so the last days of the month two months ago, at most about 62
        // days back, fall inside the habit's life.
        val water = server.habit(Host.OWNER, "Drink water", daysAgo = 100)
        // the last five days of the calendar two months back are checked in
        val shown = Calendar.getInstance().apply { add(Calendar.MONTH, -2) }
        // Calendar.MONTH is zero-based and is passed as it stands. Each of the last five days
        // DateUtil gives for that month is turned into a LocalDate in the system zone and checked
        // in.
        DateUtil.getDaysInMonth(shown.get(Calendar.MONTH), shown.get(Calendar.YEAR)).takeLast(5)
            .forEach { server.checkIn(water, it.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()) }
        val container = openHabitsTab()
        Host.tap(item(container.findViewById(R.id.activeRecycler), "Drink water").findViewById(R.id.card))
        Host.settle { Host.topFragment(container) is HabitDetailFragment }
        // Two taps on the back icon move the calendar to the same month that shown points at.
        Host.tap(container, R.id.icon_back)
        Host.tap(container, R.id.icon_back)
        val calendar = container.findViewById<RecyclerView>(R.id.recyclerCalendarView)
        val green = ContextCompat.getColor(container, R.color.goalCompleteGreen)
        // Counts only the calendar children currently laid out. mapNotNull skips children without
        // a button_card, and a card counts when its background's default colour is
        // goalCompleteGreen.
        fun greenDays() = (0 until calendar.childCount).mapNotNull { calendar.getChildAt(it).findViewById<MaterialCardView>(R.id.button_card) }
            .count { it.cardBackgroundColor.defaultColor == green }
        // Exactly the five checked-in days are green before pausing.
        Host.settle { greenDays() == 5 }
        Host.tap(container, R.id.pause_habit)
        Host.settle { water["isPaused"] == true }
        // The pause redraws the calendar. A day cell reused with a colour left from the earlier
        // drawing would push the count above five.
        assertEquals(5, greenDays())
    }
}
