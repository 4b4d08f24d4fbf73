/*
 * Checks the stats screens against seeded data. One test seeds a daily habit with two kept days
 * and a weekly habit, then reads the habit counters and challenge cards, opens the habit-maker
 * challenge's tiers and its achievement, and shares that achievement. The other test seeds one
 * completed goal and walks through the achievements shown before the goal stats open. Each test
 * gets a fresh server in which the owner's mood reminder is set, so no prompt covers the tab.
 */
package com.telrero.dailyfixme.habits

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.achievement.AchievementFragment
import com.telrero.dailyfixme.scenes.challenges.ChallengeFragment
import com.telrero.dailyfixme.scenes.goalstatsandachievements.GoalStatsAchievementsFragment
import com.telrero.dailyfixme.scenes.habitstatsandachievements.HabitStatsAndAchievementsFragment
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

/** Habit and goal stats, challenges, achievements and sharing one. */
@RunWith(RobolectricTestRunner::class)
class StatsTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = Host.startServer()
        server.moodReminderSet(Host.OWNER)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Reads a TextView of the whole activity by id as a String; it throws if the id is not on
     * screen.
     */
    private fun text(container: android.app.Activity, id: Int) = container.findViewById<TextView>(id).text.toString()

    @Test
    fun habitStatsChallengesAndSharingAnAchievement() {
        // The daily habit was made three days ago and is checked in two days ago and yesterday,
        // with nothing for today.
        val read = server.habit(Host.OWNER, "Read ten pages", daysAgo = 3)
        server.checkIn(read, LocalDate.now().minusDays(2))
        server.checkIn(read, LocalDate.now().minusDays(1))
        // A weekly habit started ten days ago with no check-ins, which gives the missed week in
        // the counters.
        server.habit(Host.OWNER, "Long swim", type = "weekly", daysAgo = 10)
        val container = openHabitsTab()
        Host.tap(container, R.id.habits_stat_achivement_button)
        // The counters load after the screen opens, so the wait ends only when the created count
        // reads "2".
        Host.settle { Host.topFragment(container) is HabitStatsAndAchievementsFragment && text(container, R.id.habit_created) == "2" }
        // two habits, one streak of two days, a day and a week missed, 2 of 6 periods kept
        assertEquals(listOf("2", "1", "1", "1", "33"), listOf(R.id.habit_created, R.id.habit_streaks, R.id.habit_missed,
            R.id.habit_week_missed, R.id.habit_completion).map { text(container, it) })
        // "2 Days" is the streak of the daily habit, and "2/5" is progress toward Create 5 habits.
        assertTrue(screenTexts(container).containsAll(listOf("Read ten pages", "2 Days", "Create 5 habits", "2/5")))
        // the daily and weekly challenge cards each show their own challenge
        assertEquals("Complete daily habits 5 times", text(container, R.id.habit_achieve))
        assertEquals("Complete weekly habits 2 times", text(container, R.id.habit_achieve_weekly))

        // the habit-maker challenge: its first tier is reached and opens its achievement
        Host.tap(container, R.id.cv_create_habit)
        Host.settle { Host.topFragment(container) is ChallengeFragment }
        val tiers = Host.topFragment(container)!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        Host.settle { tiers.childCount > 0 }
        // The adapter holds two tiers even if fewer rows are laid out, so the count comes from the
        // adapter, not from childCount.
        assertEquals(2, tiers.adapter!!.itemCount)
        // The first tier was reached by creating habits, so tapping its image opens that tier's
        // achievement.
        Host.tap(tiers.getChildAt(0).findViewById(R.id.challenge_image))
        Host.settle { Host.topFragment(container) is AchievementFragment }
        assertTrue(screenTexts(container).containsAll(listOf("Create 1 habit", "You created your first habit.")))

        Host.tap(container, R.id.share_goal)
        // Sharing first records a row in achievementShares, before the app tries to save the
        // picture.
        Host.settle { server.state.table("achievementShares").isNotEmpty() }
        // this host has no storage to save the picture in, which the app tells
        Host.settle { ShadowToast.getTextOfLatestToast() == container.getString(R.string.achievement_apps_for_share_image) }
        // The share is tagged with the area "habits" because it comes from the habit stats.
        assertEquals("habits", server.state.table("achievementShares").single()["area"])
    }

    @Test
    fun goalStatsShowAReachedAchievementOnce() {
        val owner = server.uuidOf(Host.OWNER)
        // The goal is inserted directly with a completedDate, so it counts as completed without
        // going through the goal screens.
        server.state.insert("goals", mutableMapOf("employeeUuid" to owner, "categoryUuid" to "", "presetUuid" to null,
            "title" to "Run 5k", "description" to "", "body" to "Without stopping.", "startDate" to "2026-01-05T00:00:00",
            "finishDate" to "2026-03-01T00:00:00", "completedDate" to "2026-02-20T10:00:00", "reward" to null, "deletedAt" to null))
        val container = openHabitsTab()
        Host.tap(container, R.id.habits_stat_achivement_button)
        Host.settle { Host.topFragment(container) is HabitStatsAndAchievementsFragment }
        // The goal board button on the habit stats screen opens the goal stats, which begin with
        // the achievements.
        Host.tap(container, R.id.goal_board)
        // the goal stats open on the achievements reached since last time
        Host.settle { Host.topFragment(container) is AchievementFragment }
        assertTrue(screenTexts(container).contains("You completed your first goal."))
        // Closing one achievement brings up the next, so the first-goal achievement follows the
        // completed-goal one.
        Host.tap(container, R.id.close_button)
        Host.settle { Host.topFragment(container) is AchievementFragment && "You set your first goal." in screenTexts(container) }
        Host.tap(container, R.id.close_button)
        // Only once both are closed does the goal stats screen show, with one completed goal.
        Host.settle { Host.topFragment(container) is GoalStatsAchievementsFragment && text(container, R.id.goal_completed) == "1" }
        assertTrue(screenTexts(container).containsAll(listOf("Run 5k", "Complete 5 goals", "1/5")))
        // The server holds one achievementPrompts row for each of the two achievements shown.
        assertEquals(2, server.state.table("achievementPrompts").size)
    }
}
