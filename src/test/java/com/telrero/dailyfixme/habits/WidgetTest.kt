package com.telrero.dailyfixme.habits

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import com.telrero.dailyfixme.DfmAppWidgetHabitsAndGoals
import com.telrero.dailyfixme.DfmAppWidgetSmall
import com.telrero.dailyfixme.R
import dailyfixme.host.Host
import dailyfixme.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication

/** The home-screen widgets: mood, habit and goal check-ins from the habits & goals widget; the quote widget. */
@RunWith(RobolectricTestRunner::class)
class WidgetTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = Host.startServer()
        // the device runs the app in its default process, where WorkManager, started for this app,
        // runs the widget's work
        val app = RuntimeEnvironment.getApplication()
        ShadowApplication.setProcessName(app.packageName)
        app.applicationInfo.processName = app.packageName
        WorkManagerImpl.setDelegate(Class.forName("androidx.work.impl.WorkManagerImplExtKt")
            .getMethod("createWorkManager", Context::class.java, Configuration::class.java)
            .invoke(null, app, (app as Configuration.Provider).workManagerConfiguration) as WorkManagerImpl)
    }

    @After
    fun tearDown() {
        server.stop()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun widgetChecksInTheMoodAHabitAndAGoal() {
        val read = server.habit(Host.OWNER, "Read ten pages")
        val walk = server.habit(Host.OWNER, "Walk at lunch")
        val goal = server.goal(Host.OWNER, "Learn to juggle")
        server.moodReminderSet(Host.OWNER)
        Host.signIn(Host.OWNER)
        val widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()))
        // the home screen places the widget and asks the provider for its update
        val id = widgets.createWidget(DfmAppWidgetHabitsAndGoals::class.java, R.layout.dfm_app_widget_habits_and_goals)
        fun shown(page: Int) = widgets.getViewFor(id).findViewById<View>(page).visibility == View.VISIBLE
        fun text(view: Int) = widgets.getViewFor(id).findViewById<TextView>(view).text.toString()

        Host.settle { shown(R.id.layout_mood_check_in) }
        Host.tap(widgets.getViewFor(id).findViewById<View>(R.id.text_happy))
        Host.settle { server.state.table("moods").singleOrNull()?.get("moodType") == "happy" }

        // two habits without images: after the first check-in the widget shows the other one
        Host.settle { shown(R.id.layout_habit) && text(R.id.text_habit_title) in listOf("Read ten pages", "Walk at lunch") }
        val (first, second) = if (text(R.id.text_habit_title) == "Read ten pages") read to walk else walk to read
        Host.tap(widgets.getViewFor(id).findViewById<View>(R.id.image_button_check_in))
        Host.settle { server.checkInsOf(first).singleOrNull()?.get("status") == "yes" }
        Host.settle { shown(R.id.layout_habit) && text(R.id.text_habit_title) == second["title"] }
        Host.tap(widgets.getViewFor(id).findViewById<View>(R.id.image_button_check_in))
        Host.settle { server.checkInsOf(second).singleOrNull()?.get("status") == "yes" }

        Host.settle { shown(R.id.layout_goal) && text(R.id.text_goal_title) == "Learn to juggle" }
        Host.tap(widgets.getViewFor(id).findViewById<View>(R.id.button_complete_goal))
        Host.settle { goal["completedDate"] != null && shown(R.id.layout_all_done) }
        assertEquals("happy", server.state.table("moods").single()["moodType"])
    }

    /** A habit's check-in whose answer comes after the user moved on to the next habit takes the habit checked in off the widget. */
    @Test
    fun aLateCheckInResultRemovesTheHabitCheckedIn() {
        server.habit(Host.OWNER, "Read ten pages")
        server.habit(Host.OWNER, "Walk at lunch")
        server.moodReminderSet(Host.OWNER)
        Host.signIn(Host.OWNER)
        val widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()))
        val id = widgets.createWidget(DfmAppWidgetHabitsAndGoals::class.java, R.layout.dfm_app_widget_habits_and_goals)
        fun view(child: Int) = widgets.getViewFor(id).findViewById<View>(child)
        fun text(view: Int) = widgets.getViewFor(id).findViewById<TextView>(view).text.toString()
        Host.settle { view(R.id.layout_mood_check_in).visibility == View.VISIBLE }
        Host.tap(view(R.id.button_next_check_in))
        Host.settle { view(R.id.layout_habit).visibility == View.VISIBLE }
        val first = text(R.id.text_habit_title)
        // the server holds its answer while the user checks in and goes on to the next habit
        synchronized(server.state) {
            Host.tap(view(R.id.image_button_check_in))
            Host.tap(view(R.id.button_next_check_in))
        }
        val second = text(R.id.text_habit_title)
        Host.settle { DfmAppWidgetHabitsAndGoals().getLatestWidgetGoalsHabitsCheckIns()?.availableHabits?.size == 1 }
        assertEquals("yes", server.state.table("habitCheckins").single()["status"])
        assertEquals(listOf(second), DfmAppWidgetHabitsAndGoals().getLatestWidgetGoalsHabitsCheckIns()!!.availableHabits.map { it.title })
        assertEquals(listOf("Read ten pages", "Walk at lunch"), listOf(first, second).sorted())
    }

    /** A placed quote widget has its work fetch a company quote and shows it. */
    @Test
    fun aPlacedQuoteWidgetFetchesItsQuote() {
        Host.signIn(Host.OWNER)
        val widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()))
        val id = widgets.createWidget(DfmAppWidgetSmall::class.java, R.layout.dfm_app_widget)
        val quotes = server.state.table("quotes").map { it["quoteText"].toString() }
        Host.settle { widgets.getViewFor(id).findViewById<TextView>(R.id.appwidget_text).text.toString() in quotes }
    }
}
