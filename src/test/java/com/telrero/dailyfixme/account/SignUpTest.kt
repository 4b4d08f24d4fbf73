/*
 * Checks personal sign-up and the onboarding steps after it in Robolectric against a StandInServer
 * restarted for every test. Flows.registerPersonal registers from the landing screen, and the
 * tests then follow the top fragment through reminders, language, widget explainer and quote
 * categories. What each step saves is read back from the server's tables by the new account's
 * uuid. The form's own validation is checked by finding no matching request in server.log.
 */
package com.telrero.dailyfixme.account

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.configurereminders.NewUserConfigureRemindersFragment
import com.telrero.dailyfixme.scenes.language.SignupLanguageFragment
import com.telrero.dailyfixme.scenes.registeraccount.RegisterAccountFragment
import com.telrero.dailyfixme.scenes.selectquotecategories.NewUserSelectQuoteCategoriesFragment
import com.telrero.dailyfixme.scenes.widgetexplainer.SignUpWidgetExplainerFragment
import dailyfixme.host.Host
import dailyfixme.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A personal account and the onboarding it starts, and the onboarding steps. */
@RunWith(RobolectricTestRunner::class)
class SignUpTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = Host.startServer()
    }

    @After
    fun tearDown() {
        Flows.closeDialogs()
        server.stop()
    }

    @Test
    fun personalAccountIsRegisteredAndOnboardingStarts() {
        val activity = Flows.landing()
        Flows.registerPersonal(activity, "Wren")
        // single fails unless exactly one employee has this first name, and registration marks
        // that row as personal.
        val account = server.state.table("employees").single { it["firstName"] == "Wren" }
        assertEquals(true, account["isPersonal"])
        // the reminders step starts from the device's schedule: none saved yet, the app's default
        Host.settle { activity.findViewById<TextView>(R.id.how_many_value_label).text.toString() == "1x" }
        // With no schedule saved yet, the start time label shows the app's default of 9:00 AM next
        // to 1x.
        assertEquals("9:00 AM", activity.findViewById<TextView>(R.id.start_time_value_label).text.toString())
    }

    @Test
    fun emptyFirstNameIsRefusedWithTheFormsMessage() {
        val activity = Flows.landing()
        Host.tap(activity, R.id.cs_start_trial_button)
        Host.settle { Host.topFragment(activity) is RegisterAccountFragment }
        // Confirming with no first name typed shows the form's hint straight away.
        Host.tap(activity, R.id.signup_confirm_button)
        val hint = activity.findViewById<TextView>(R.id.signup_hint_text)
        assertEquals(View.VISIBLE, hint.visibility)
        assertEquals(activity.getString(R.string.invalid_first_name), hint.text.toString())
        // Log entries are matched by path suffix, so this proves neither the registration request
        // nor the validation request reached the server.
        assertTrue(server.log.none { it.endsWith("/registerAppPersonal") || it.endsWith("/validateRegistration") })
    }

    @Test
    fun onboardingSavesTheScheduleAndQuoteCategories() {
        val activity = Flows.landing()
        Flows.registerPersonal(activity, "Wren")
        Host.settle { activity.findViewById<TextView>(R.id.how_many_value_label).text.toString() == "1x" }
        // One tap on plus raises the count from 1x to 2, which is the number the saved schedule
        // must then hold.
        Flows.tapTop(activity, R.id.how_many_plus_foreground)
        Flows.tapTop(activity, R.id.save_reminder_settings_button)
        Host.settle { Host.topFragment(activity) is SignupLanguageFragment }
        val account = server.state.table("employees").single { it["firstName"] == "Wren" }
        val schedule = server.state.table("quoteSchedules").single { it["employeeUuid"] == account["uuid"] }
        assertEquals(2, schedule["numberQuotes"])

        // Skipping the language step moves on to the widget explainer.
        Flows.tapTop(activity, R.id.skip_button)
        Host.settle { Host.topFragment(activity) is SignUpWidgetExplainerFragment }
        Flows.tapTop(activity, R.id.continue_button)
        Host.settle { Host.topFragment(activity) is NewUserSelectQuoteCategoriesFragment }
        // The first row of the server's category table is the one picked, and the test waits until
        // its name is on screen.
        val category = server.state.table("quoteCategories").first()
        Host.settle { Host.visibleTexts(activity.window.decorView).contains(category["category"]) }
        val list = Host.topFragment(activity)!!.requireView().findViewById<RecyclerView>(R.id.language_list_view)
        // RecyclerView children are only the rows currently attached; exactly one of them must
        // show the category name, and that row is tapped.
        Host.tap((0 until list.childCount).map { list.getChildAt(it) }.single { Host.visibleTexts(it).contains(category["category"]) })
        Flows.tapTop(activity, R.id.continue_button)
        // Leaving the categories screen shows the continue request has been handled.
        Host.settle { Host.topFragment(activity) !is NewUserSelectQuoteCategoriesFragment }
        val selection = server.state.table("quoteCategorySelections").single { it["employeeUuid"] == account["uuid"] }
        // The selection holds exactly that one category's uuid.
        assertEquals(listOf(category["uuid"]), selection["categories"])
    }
}
