/*
 * Exercises the goals screens under Robolectric against StandInServer. It covers the home list,
 * creating a goal with validation and dates, saving a suggested preset with a reward, and a goal's
 * detail actions. Each test seeds server state, opens the goals screen with openGoals, acts
 * through Host and waits with Host.settle. It then checks both the screen's texts and the server's
 * goals table. The maps returned by server.goal are held in server state, so later changes by the
 * app show up in them directly.
 */
package com.telrero.dailyfixme.habits

import android.content.DialogInterface
import android.view.View
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.articledetail.ArticleDetailFragment
import com.telrero.dailyfixme.scenes.goals.GoalsFragment
import com.telrero.dailyfixme.scenes.goals.NewGoalFragment
import com.telrero.dailyfixme.scenes.goalsdetail.GoalsDetailFragment
import com.telrero.dailyfixme.scenes.newhabitgoalteamselection.NewHabitTeamGoalFragment
import com.telrero.dailyfixme.scenes.presetdetail.PresetDetailFragment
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
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/** The goals home, creating, editing and saving a preset goal, a goal's detail. */
@RunWith(RobolectricTestRunner::class)
class GoalsTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = Host.startServer()
        // moodReminderSet runs for the owner before each test, after the server starts.
        server.moodReminderSet(Host.OWNER)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun goalsHomeShowsGoalsPresetsTeamGoalsAndTheArticle() {
        // Seeds an active goal, a completed one and a team goal shared with Host.STAFF.
        server.goal(Host.OWNER, "Learn to juggle")
        server.goal(Host.OWNER, "Run 5k", completed = true)
        server.teamGoal(Host.OWNER, "Tidy the workshop", Host.STAFF)
        val container = openGoals()
        // The screen's texts serve as the failure message, so a failed check shows what was on
        // screen. Two of the expected texts are not seeded by this test.
        assertTrue(screenTexts(container).toString(), screenTexts(container).containsAll(listOf("Learn to juggle", "Run 5k", "Speak up in a meeting", "Courage",
            "Tidy the workshop", "Read article")))
        // The article card opens ArticleDetailFragment, which shows the article's title.
        Host.tap(container, R.id.article_goal)
        Host.settle { Host.topFragment(container) is ArticleDetailFragment }
        assertTrue(screenTexts(container).contains("Goals you keep"))
    }

    @Test
    fun createsAGoalAndSavesAPresetGoal() {
        val container = openGoals()
        // The plus button opens a chooser, and cv_create_goal leads to the goal form.
        Host.tap(container, R.id.goals_plus_button)
        Host.settle { Host.topFragment(container) is NewHabitTeamGoalFragment }
        Host.tap(container, R.id.cv_create_goal)
        Host.settle { Host.topFragment(container) is NewGoalFragment }
        Host.tap(container, R.id.saveButton)
        // Saving with no title fails at once with the validation toast, so no wait is needed.
        assertEquals(container.getString(R.string.goals_validation_title_blank), ShadowToast.getTextOfLatestToast())

        Host.type(container, R.id.titleInput, "Learn Spanish")
        Host.type(container, R.id.bodyInput, "Order dinner in Spanish.")
        // The start date is today and the finish date is 60 days later.
        pickDate(container, R.id.startDateInput, LocalDate.now())
        pickDate(container, R.id.finishDateInput, LocalDate.now().plusDays(60))
        Host.tap(container, R.id.saveButton)
        Host.settle { Host.topFragment(container) is GoalsFragment && screenTexts(container).containsAll(listOf("Learn Spanish", "Order dinner in Spanish.")) }
        val goal = server.state.table("goals").single()
        // Dates are stored as the picked day followed by T00:00:00.
        assertEquals(LocalDate.now().toString() + "T00:00:00", goal["startDate"])
        assertEquals(LocalDate.now().plusDays(60).toString() + "T00:00:00", goal["finishDate"])

        // a suggested goal, with a reward
        Host.tap(item(container.findViewById(R.id.presetRecycler), "Speak up in a meeting").findViewById(R.id.goal_card))
        Host.settle { Host.topFragment(container) is PresetDetailFragment }
        Host.type(container, R.id.rewardInput, "A good coffee")
        Host.tap(container, R.id.save_preset_goal)
        // Waits for both the second goal and the return to GoalsFragment.
        Host.settle { server.state.table("goals").size == 2 && Host.topFragment(container) is GoalsFragment }
        // The preset goal is the last row added.
        val preset = server.state.table("goals").last()
        assertEquals("f1000000-0000-4000-8000-000000000001", preset["presetUuid"])
        // No finish date was picked; the preset's goal ends 14 days after today.
        assertEquals(LocalDate.now().plusDays(14).toString() + "T00:00:00", preset["finishDate"])
        assertEquals("A good coffee", preset["reward"])
    }

    @Test
    fun goalDetailEditsCompletesAndDeletes() {
        // A map held in server state, so its fields show the app's edits.
        val goal = server.goal(Host.OWNER, "Learn to juggle")
        val container = openGoals()
        Host.tap(item(container.findViewById(R.id.activeRecycler), "Learn to juggle").findViewById(R.id.goal_cv))
        Host.settle { Host.topFragment(container) is GoalsDetailFragment }

        Host.tap(container, R.id.edit_goal)
        Host.settle { Host.topFragment(container) is NewGoalFragment }
        Host.type(container, R.id.titleInput, "Juggle four balls")
        Host.tap(container, R.id.saveButton)
        // Saving the edit returns to the detail screen, which shows the new title.
        Host.settle { Host.topFragment(container) is GoalsDetailFragment && "Juggle four balls" in screenTexts(container) }
        assertEquals("Juggle four balls", goal["title"])

        Host.tap(container, R.id.complete_goal)
        // Completing needs the dialog's positive answer; the completion header then becomes
        // visible.
        Host.answer(Host.dialog()!!, DialogInterface.BUTTON_POSITIVE)
        Host.settle { goal["completedDate"] != null && container.findViewById<View>(R.id.complete_goal_header).visibility == View.VISIBLE }

        Host.tap(container, R.id.delete_goal)
        Host.answer(Host.dialog()!!, DialogInterface.BUTTON_POSITIVE)
        // Deleting sets deletedAt on the goal map and returns to the goals list.
        Host.settle { goal["deletedAt"] != null && Host.topFragment(container) is GoalsFragment }
        assertNotNull(goal["deletedAt"])
    }
}
