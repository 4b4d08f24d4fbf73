/*
 * Drives the Habits tab end to end: each test seeds rows on a fresh server, opens screens through
 * the HabitScreens helpers, taps views and then waits until the server's tables and the visible
 * texts agree. The checks cover answering a habit yes and no, making a weekly habit with a gallery
 * photo, the free account hitting its limit on both plus buttons, and a preset habit that starts
 * only after a variant is chosen. setUp gives the owner a mood reminder before any screen opens;
 * tearDown stops the server after every test.
 */
package com.telrero.dailyfixme.habits

import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.goals.GoalsFragment
import com.telrero.dailyfixme.scenes.habitsdetail.HabitDetailFragment
import com.telrero.dailyfixme.scenes.habitsdetail.habitsvariants.HabitsVariantsFragment
import com.telrero.dailyfixme.scenes.habitsmoodselection.HabitsMoodSelectionFragment
import com.telrero.dailyfixme.scenes.newhabit.CreateHabitFragment
import com.telrero.dailyfixme.scenes.newhabitgoalteamselection.NewHabitTeamGoalFragment
import com.telrero.dailyfixme.scenes.premiumFeature.PremiumFeaturePopupFragment
import dailyfixme.host.Host
import dailyfixme.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/** The Habits tab (active and preset habits, check-ins), creating a habit with an image, and
 * the free tier's limit of one habit and one goal. */
@RunWith(RobolectricTestRunner::class)
class HabitsTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = Host.startServer()
        // Without this row the tab would open the mood-reminder prompt, as MoodTest shows, and the
        // prompt would cover the views these tests tap.
        server.moodReminderSet(Host.OWNER)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun habitsTabShowsHabitsAndChecksThemIn() {
        val read = server.habit(Host.OWNER, "Read ten pages")
        val stretch = server.habit(Host.OWNER, "Stretch")
        val container = openHabitsTab()
        val texts = screenTexts(container)
        // Drink water and Long walk are not seeded here, so they come from the server's preset
        // habits, listed beside the two active ones.
        assertTrue(texts.containsAll(listOf("Read ten pages", "Stretch", "Drink water", "Long walk")))

        val active = container.findViewById<RecyclerView>(R.id.activeRecycler)
        // The check-in card answers yes for today; the wait that follows needs both the stored row
        // and the habit's move to the list's last attached child.
        Host.tap(item(active, "Read ten pages").findViewById(R.id.checkInCardView))
        // the app takes the answer: a habit checked in for today moves behind those still open
        Host.settle { server.checkInsOf(read).singleOrNull()?.get("status") == "yes" &&
            "Read ten pages" in Host.visibleTexts(active.getChildAt(active.childCount - 1)) }
        // The cancel card answers no, which is stored as status "no" on the habit's only check-in.
        Host.tap(item(active, "Stretch").findViewById(R.id.cancelCardView))
        Host.settle { server.checkInsOf(stretch).singleOrNull()?.get("status") == "no" }
        // A check-in made from the tab is dated today, in the ISO form LocalDate.toString gives.
        assertEquals(LocalDate.now().toString(), server.checkInsOf(read).single()["date"])
    }

    @Test
    @Config(shadows = [Gallery.Dup::class])
    fun createsAHabitWithAnImage() {
        val container = openHabitsTab()
        Host.tap(container, R.id.habits_plus_button)
        Host.settle { Host.topFragment(container) is NewHabitTeamGoalFragment }
        Host.tap(container, R.id.cv_habit)
        Host.settle { Host.topFragment(container) is CreateHabitFragment }

        Host.tap(container, R.id.start)
        // The toast is read right after the tap with no settle, so the blank-title check happens
        // as part of the tap.
        assertEquals(container.getString(R.string.goals_validation_title_blank), ShadowToast.getTextOfLatestToast())

        Host.type(container, R.id.titleInput, "Morning run")
        Host.type(container, R.id.bodyInput, "Fresh air before work.")
        // Choosing weekly is what makes the stored habit's type "weekly", which is checked once
        // the habit is saved.
        Host.tap(container, R.id.weekly)
        Host.tap(container, R.id.innerCardView)
        Gallery.pick(container)
        // The wait ends once the server holds an upload whose bytes equal Gallery.PHOTO, so the
        // image is sent before the habit is saved.
        Host.settle { server.state.uploads.values.any { it.contentEquals(Gallery.PHOTO) } }
        Host.run(500)
        Host.tap(container, R.id.start)
        Host.settle { Host.topFragment(container) is HabitsMoodSelectionFragment && "Morning run" in screenTexts(container) }

        val habit = server.state.table("habits").single { it["title"] == "Morning run" }
        assertEquals("weekly", habit["type"])
        // The image URL ends in the upload's key, so the text after its last slash indexes
        // uploads; for example ".../abc.jpg" gives "abc.jpg".
        val key = (habit["imageUrl"] as String).substringAfterLast("/")
        assertTrue(server.state.uploads[key]!!.contentEquals(Gallery.PHOTO))
    }

    @Test
    fun aFreeUserKeepsOneGoalAndOneHabit() {
        // The free account needs its own reminder, because setUp only seeds the owner's.
        server.moodReminderSet(PIP)
        server.habit(PIP, "Stretch")
        // One habit and one goal already exist, so each plus button below meets the free tier's
        // limit.
        server.goal(PIP, "Learn to juggle")
        val container = openGoals(PIP)
        Host.tap(container, R.id.goals_plus_button)
        // Instead of the new-item choice, the goals plus button opens the premium popup.
        Host.settle { Host.topFragment(container) is PremiumFeaturePopupFragment }

        // Back pops the popup and returns to the goals board, from which the habits board is
        // opened.
        container.onBackPressed()
        Host.settle { Host.topFragment(container) is GoalsFragment }
        Host.tap(container, R.id.goal_habits_board)
        Host.settle { "Stretch" in screenTexts(container) }
        Host.tap(container, R.id.habits_plus_button)
        // The habits plus button hits the same limit and opens the same popup.
        Host.settle { Host.topFragment(container) is PremiumFeaturePopupFragment }
    }

    @Test
    fun startsAPresetHabitWithAVariant() {
        val container = openHabitsTab()
        // Ids are looked up only inside the top fragment's view, not the whole activity, so a view
        // on a screen lower in the stack is not matched.
        fun onTop(id: Int) = Host.topFragment(container)!!.requireView().findViewById<View>(id)
        Host.tap(item(container.findViewById(R.id.presetHabitRecycler), "Drink water").findViewById(R.id.card))
        Host.settle { Host.topFragment(container) is HabitDetailFragment }
        // a preset habit starts only with one of its variants chosen
        Host.tap(onTop(R.id.start_habit))
        // Starting without a variant leaves the detail screen open and shows its variant error.
        assertEquals(View.VISIBLE, onTop(R.id.variantErrorText).visibility)

        Host.tap(onTop(R.id.variants))
        Host.settle { Host.topFragment(container) is HabitsVariantsFragment }
        Host.tap(item(onTop(R.id.variants_recycler_view) as RecyclerView, "With meals").findViewById(R.id.variant_car_view))
        // The variants screen has its own view with the id variants; tapping it after picking a
        // row leads back to the detail, which then shows the chosen variant.
        Host.tap(onTop(R.id.variants))
        Host.settle { Host.topFragment(container) is HabitDetailFragment && "With meals" in screenTexts(container) }
        Host.tap(onTop(R.id.start_habit))
        // The start tap opens a confirmation dialog, and only its positive answer creates the
        // habit.
        Host.answer(Host.dialog()!!, DialogInterface.BUTTON_POSITIVE)
        Host.settle { server.state.table("habits").any { it["presetHabitVariantUuid"] == "b2000000-0000-4000-8000-000000000001" } }
        // single() also proves that exactly one habit was created, titled after the preset.
        assertEquals("Drink water", server.state.table("habits").single()["title"])
    }
}
