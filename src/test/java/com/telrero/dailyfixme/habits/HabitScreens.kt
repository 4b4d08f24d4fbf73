/*
 * Seeds rows into the server's state tables (habits, check-ins, mood reminders, goals, team
 * goals), each tied to an account through uuidOf, and drives the app's screens through Host. The
 * seeding functions return the inserted Json row, which tests keep so they can find its check-ins
 * or watch its fields change later. The navigation helpers build on each other: openGoals starts
 * with openHabitsTab, which signs in and waits for the quotes screen before it taps the Habits
 * tab. Every step waits with Host.settle until the target screen is drawn, so a helper returns
 * only once its screen can take taps.
 */
package com.telrero.dailyfixme.habits

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.scenes.goals.GoalsFragment
import com.telrero.dailyfixme.scenes.habitsmoodselection.HabitsMoodSelectionFragment
import dailyfixme.host.Host
import dailyfixme.server.Json
import dailyfixme.server.StandInServer
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** The seeded personal account: signed up on its own, no purchase, so a free user. */
val PIP = "PIP-HARPER" to "meadow-2024"

/**
 * Finds the employee row whose accessCode equals the pair's first element and returns its uuid;
 * first throws NoSuchElementException when no employee has that code, and the cast fails if the
 * stored uuid is not a String.
 */
fun StandInServer.uuidOf(account: Pair<String, String>) =
    state.table("employees").first { it["accessCode"] == account.first }["uuid"] as String

/** A habit the account made earlier, [daysAgo] days ago. */
fun StandInServer.habit(account: Pair<String, String>, title: String, type: String = "daily", frequency: Long = 1, daysAgo: Long = 0): Json =
    state.insert("habits", mutableMapOf("employeeUuid" to uuidOf(account), "presetHabitVariantUuid" to null, "type" to type,
        "title" to title, "motivationText" to "Because it helps.", "frequency" to frequency, "isPaused" to false, "imageUrl" to null,
        "video" to null, "startDate" to LocalDate.now().minusDays(daysAgo).toString(),
        "createdAt" to LocalDateTime.now().minusDays(daysAgo).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
        "notificationDay" to null, "notificationTime" to null, "notificationEnabled" to false, "deletedAt" to null))

/** A check-in kept for the habit's period starting [date]. */
fun StandInServer.checkIn(habit: Json, date: LocalDate, status: String = "yes") =
    state.insert("habitCheckins", mutableMapOf("habitUuid" to habit["uuid"], "date" to date.toString(), "count" to habit["frequency"], "status" to status))

/**
 * Returns every check-in row whose habitUuid matches the habit's uuid; tests call singleOrNull or
 * single on the result, so a second check-in for the same habit makes those checks fail.
 */
fun StandInServer.checkInsOf(habit: Json) = state.table("habitCheckins").filter { it["habitUuid"] == habit["uuid"] }

/** The account already has its mood reminder, so the Habits tab does not ask for one. */
fun StandInServer.moodReminderSet(account: Pair<String, String>) =
    state.insert("moodReminders", mutableMapOf("employeeUuid" to uuidOf(account), "reminderTime" to "20:00:00", "reminderEnabled" to true))

/** Signs in and opens the Habits tab from the tab bar. */
fun openHabitsTab(account: Pair<String, String> = Host.OWNER): LoggedInContainerActivity {
    val container = Host.signIn(account)
    // The Habits tab is tapped only after the quotes screen has become the top fragment, so the
    // tap is made on the screen that sign-in ends on.
    Host.settle { Host.topFragment(container)?.javaClass?.simpleName == "QuotesScreenFragment" }
    Host.tap(container, R.id.nav_habits)
    // The chain of ?. calls yields null, and so false, while the fragment, its view or
    // habits_body_layout is missing, and settle keeps waiting until the body is VISIBLE.
    Host.settle { (Host.topFragment(container) as? HabitsMoodSelectionFragment)?.view?.findViewById<View>(R.id.habits_body_layout)?.visibility == View.VISIBLE }
    return container
}

/** The item of a list that shows [text]. */
fun item(list: RecyclerView, text: String): View {
    // Only children that are attached to the list right now are searched, so an item that is not
    // laid out is never found. The wait comes first because rows appear only after the list's data
    // arrives.
    Host.settle { (0 until list.childCount).any { text in Host.visibleTexts(list.getChildAt(it)) } }
    // Returns the first matching child, so when two rows show the same text the upper one is
    // taken.
    return (0 until list.childCount).map { list.getChildAt(it) }.first { text in Host.visibleTexts(it) }
}

/** The texts that the top screen shows. */
fun screenTexts(container: LoggedInContainerActivity): List<String> = Host.visibleTexts(Host.topFragment(container)!!.requireView())

/** A goal of the account, started five days ago and due in ten. */
fun StandInServer.goal(account: Pair<String, String>, title: String, completed: Boolean = false): Json =
    state.insert("goals", mutableMapOf("employeeUuid" to uuidOf(account), "categoryUuid" to "", "presetUuid" to null,
        "title" to title, "description" to "", "body" to "One step at a time.", "reward" to null,
        "startDate" to LocalDate.now().minusDays(5).toString() + "T00:00:00", "finishDate" to LocalDate.now().plusDays(10).toString() + "T00:00:00",
        "completedDate" to if (completed) LocalDate.now().minusDays(1).toString() + "T09:00:00" else null, "deletedAt" to null))

/** A team goal made by [creator] with [members], started a week ago and due in three weeks. */
fun StandInServer.teamGoal(creator: Pair<String, String>, title: String, vararg members: Pair<String, String>): Json =
    state.insert("teamGoals", mutableMapOf("employeeUuid" to uuidOf(creator), "createdBy" to "Emma Reid", "title" to title,
        "description" to "Everything in its place.", "reward" to "Team lunch", "teamNotificationDay" to "1",
        "teamNotificationTime" to "09:00:00", "teamNotificationEnabled" to true,
        "startDate" to LocalDate.now().minusDays(7).toString() + "T00:00:00", "finishDate" to LocalDate.now().plusDays(21).toString() + "T00:00:00",
        "createdAt" to LocalDate.now().minusDays(7).toString() + " 09:00:00", "deletedAt" to null,
        "members" to (listOf(creator) + members).map { mutableMapOf<String, Any?>("employeeUuid" to uuidOf(it), "completedAt" to null,
            "personalNotificationDay" to "1", "personalNotificationTime" to "09:00:00", "personalNotificationEnabled" to true) }.toMutableList()))

/** Signs in and opens the goals board from the Habits tab. */
fun openGoals(account: Pair<String, String> = Host.OWNER): LoggedInContainerActivity {
    // The goals board is reached through the Habits tab, so signing in and the tab wait happen
    // first.
    val container = openHabitsTab(account)
    Host.tap(container, R.id.goal_board)
    // The board counts as open only when GoalsFragment is on top and its goals_body_layout is
    // VISIBLE.
    Host.settle { Host.topFragment(container) is GoalsFragment && container.findViewById<View>(R.id.goals_body_layout)?.visibility == View.VISIBLE }
    return container
}

/** Picks a date in the date field's picker. */
fun pickDate(container: LoggedInContainerActivity, field: Int, date: LocalDate) {
    // Tapping the field opens the date picker, and the next line waits for the dialog before it is
    // read.
    Host.tap(container, field)
    Host.settle { Host.dialog() is DatePickerDialog }
    val picker = Host.dialog() as DatePickerDialog
    // DatePicker months are zero-based, so the LocalDate month is lowered by one; 21 March gives
    // updateDate(year, 2, 21).
    picker.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
    // Pressing the positive button hands the chosen date to the dialog's OnDateSetListener, which
    // is how the field receives it.
    Host.answer(picker, DialogInterface.BUTTON_POSITIVE)
}
