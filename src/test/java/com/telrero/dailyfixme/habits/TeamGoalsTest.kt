/*
 * Robolectric tests cover creating a team goal through the goals screens and using its detail
 * screen, all against a StandInServer started before each test and stopped after it. Goals come
 * either from taps on the UI or from server.teamGoal, and the tests check the goal maps in
 * server.state, expecting fields such as title, members and deletedAt to change after taps. The
 * member helper finds one account's entry in a goal's "members" list, which is where completion
 * and personal reminder flags are kept.
 */
package com.telrero.dailyfixme.habits

import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.goals.GoalsFragment
import com.telrero.dailyfixme.scenes.newhabitgoalteamselection.NewHabitTeamGoalFragment
import com.telrero.dailyfixme.scenes.teamgoal.NewTeamGoalFragment
import com.telrero.dailyfixme.scenes.teamgoal.detail.TeamGoalDetailFragment
import com.telrero.dailyfixme.scenes.teamgoal.teamgoalemployees.SelectEmployeeFragment
import dailyfixme.host.Host
import dailyfixme.server.Json
import dailyfixme.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/** Team goals: creating one with a member, its detail (complete, undo, reminder, delete). */
@RunWith(RobolectricTestRunner::class)
class TeamGoalsTest {
    /**
     * Assigned anew in setUp for every test and stopped in tearDown.
     */
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = Host.startServer()
        server.moodReminderSet(Host.OWNER)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * single() throws when the account has no entry or more than one, so every call also checks
     * that the membership is unique. Members are matched by the employeeUuid the server gives that
     * account.
     */
    private fun member(goal: Json, account: Pair<String, String> = Host.OWNER) =
        (goal["members"] as List<*>).map { it as Json }.single { it["employeeUuid"] == server.uuidOf(account) }

    @Test
    fun createsATeamGoalWithAMember() {
        val container = openGoals()
        Host.tap(container, R.id.goals_plus_button)
        Host.settle { Host.topFragment(container) is NewHabitTeamGoalFragment }
        // From the new-item selection screen, the team-goal card leads to NewTeamGoalFragment.
        Host.tap(container, R.id.cv_create_team_goal)
        Host.settle { Host.topFragment(container) is NewTeamGoalFragment }
        Host.type(container, R.id.titleInput, "Tidy the workshop")
        Host.type(container, R.id.descriptionInput, "Everything in its place.")
        Host.type(container, R.id.rewardInput, "Team lunch")
        // The start is today and the finish is 21 days later; the finish date is checked against
        // the stored row below.
        pickDate(container, R.id.startDateInput, LocalDate.now())
        pickDate(container, R.id.finishDateInput, LocalDate.now().plusDays(21))
        // a team goal needs someone besides its creator
        Host.tap(container, R.id.saveButton)
        assertEquals(container.getString(R.string.team_employees_blank), ShadowToast.getTextOfLatestToast())

        Host.tap(container, R.id.addEmployee)
        Host.settle { Host.topFragment(container) is SelectEmployeeFragment }
        // Only the row showing "Liam Okafor" is ticked, yet the members set asserted below expects
        // the creator plus Host.STAFF.
        Host.tap(item(container.findViewById<RecyclerView>(R.id.team_recycler_view), "Liam Okafor").findViewById<View>(R.id.custom_checkbox))
        Host.tap(container, R.id.selectButton)
        Host.settle { Host.topFragment(container) is NewTeamGoalFragment && "Liam Okafor" in screenTexts(container) }
        Host.tap(container, R.id.saveButton)
        // Saving returns to GoalsFragment, which must list the new title.
        Host.settle { Host.topFragment(container) is GoalsFragment && "Tidy the workshop" in screenTexts(container) }

        // single() also asserts that exactly one team goal was stored despite the refused first
        // save.
        val goal = server.state.table("teamGoals").single()
        assertEquals(setOf(server.uuidOf(Host.OWNER), server.uuidOf(Host.STAFF)),
            (goal["members"] as List<*>).map { (it as Json)["employeeUuid"] }.toSet())
        // take(10) keeps the date part of finishDate, so for a finish 21 days ahead the stored
        // value must start with that day's ISO yyyy-MM-dd.
        assertEquals(LocalDate.now().plusDays(21).toString(), (goal["finishDate"] as String).take(10))

        // edited at once, it opens with its member and saves
        Host.tap(item(container.findViewById(R.id.teamGoalRecycler), "Tidy the workshop").findViewById(R.id.goal_cv))
        Host.settle { Host.topFragment(container) is TeamGoalDetailFragment }
        // Editing straight after creation must reopen the form with its member already listed.
        Host.tap(container, R.id.edit_goal)
        Host.settle { Host.topFragment(container) is NewTeamGoalFragment && "Liam Okafor" in screenTexts(container) }
        Host.type(container, R.id.titleInput, "Tidy the whole workshop")
        Host.tap(container, R.id.saveButton)
        // The same goal map is read after the edit, so the title change must reach the stored row.
        // The members check that follows shows that editing neither drops nor adds anyone.
        Host.settle { goal["title"] == "Tidy the whole workshop" && Host.topFragment(container) !is NewTeamGoalFragment }
        assertEquals(setOf(server.uuidOf(Host.OWNER), server.uuidOf(Host.STAFF)),
            (goal["members"] as List<*>).map { (it as Json)["employeeUuid"] }.toSet())
    }

    @Test
    fun detailCompletesUndoesRemindsAndDeletes() {
        // Both goals have STAFF as their second member.
        val goal = server.teamGoal(Host.OWNER, "Tidy the workshop", Host.STAFF)
        val last = server.teamGoal(Host.OWNER, "Sweep the yard", Host.STAFF)
        // On the second goal STAFF has already completed, so the owner is the last member left to
        // complete it.
        member(last, Host.STAFF)["completedAt"] = LocalDate.now().toString() + " 09:00:00"
        val container = openGoals()
        Host.tap(item(container.findViewById(R.id.teamGoalRecycler), "Tidy the workshop").findViewById(R.id.goal_cv))
        Host.settle { Host.topFragment(container) is TeamGoalDetailFragment }

        Host.tap(container, R.id.complete_goal)
        Host.answer(Host.dialog()!!, DialogInterface.BUTTON_POSITIVE)
        // Completing, confirmed in the dialog, sets the owner's completedAt and shows the undo
        // card.
        Host.settle { member(goal)["completedAt"] != null && container.findViewById<View>(R.id.undoCardView).visibility == View.VISIBLE }

        Host.tap(container, R.id.undoCardView)
        Host.answer(Host.dialog()!!, DialogInterface.BUTTON_POSITIVE)
        // Undoing, also confirmed, clears completedAt and brings the complete button back.
        Host.settle { member(goal)["completedAt"] == null && container.findViewById<View>(R.id.complete_goal).visibility == View.VISIBLE }

        Host.tap(container, R.id.reminderSwitch)
        // The reminder switch changes only the owner's personalNotificationEnabled, to false, and
        // opens no dialog.
        Host.settle { member(goal)["personalNotificationEnabled"] == false && Host.dialog() == null }

        Host.tap(container, R.id.delete_goal)
        Host.answer(Host.dialog()!!, DialogInterface.BUTTON_POSITIVE)
        // Deletion sets deletedAt on the goal and returns to the list, where "Sweep the yard" is
        // still shown.
        Host.settle { goal["deletedAt"] != null && Host.topFragment(container) is GoalsFragment }

        // the last member to complete completes the team goal: no undo is left
        Host.tap(item(container.findViewById(R.id.teamGoalRecycler), "Sweep the yard").findViewById(R.id.goal_cv))
        Host.settle { Host.topFragment(container) is TeamGoalDetailFragment }
        Host.tap(container, R.id.complete_goal)
        Host.answer(Host.dialog()!!, DialogInterface.BUTTON_POSITIVE)
        // Completion by the last member shows complete_goal_header instead of the undo card, which
        // must be GONE.
        Host.settle { member(last)["completedAt"] != null && container.findViewById<View>(R.id.complete_goal_header).visibility == View.VISIBLE }
        assertEquals(View.GONE, container.findViewById<View>(R.id.undoCardView).visibility)
    }
}
