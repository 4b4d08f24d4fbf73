/*
 * Runs the company sign-in screen in Robolectric against a StandInServer that setUp starts fresh
 * for each test and tearDown stops after closing dialogs. Each test reaches the register screen
 * through registerAppScreen, types into fields, taps, then settles on a fragment, an activity or a
 * toast before it asserts. The checks cover both what the UI shows and what the server's tables
 * now hold. Reading server.state directly lets a login's side effects be checked where they are
 * stored: the device token and time zone on the employee row, and each reset mail as a row in the
 * outbox table.
 */
package com.telrero.dailyfixme.account

import android.content.DialogInterface
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.scenes.forgotcode.ForgotCodeFragment
import com.telrero.dailyfixme.scenes.forgotpassword.ForgotPasswordFragment
import com.telrero.dailyfixme.scenes.forgotrequestsuccessful.ForgotRequestSuccessFragment
import com.telrero.dailyfixme.scenes.quotes.QuotesScreenFragment
import com.telrero.dailyfixme.scenes.registerapp.RegisterAppFragment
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

/** Company login with access code or email and password, forgot password, forgot access code. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * Replaced in setUp before every test, so rows inserted or changed by one test never carry
     * over into the next.
     */
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = Host.startServer()
    }

    @After
    fun tearDown() {
        // Dialogs are closed before the server stops, so the next test starts with none showing.
        Flows.closeDialogs()
        server.stop()
    }

    /**
     * Starts on the landing screen and taps the business button, then returns the same activity
     * once its top fragment is RegisterAppFragment, ready for typing.
     */
    private fun registerAppScreen() = Flows.landing().also { activity ->
        Host.tap(activity, R.id.cs_business_button)
        Host.settle { Host.topFragment(activity) is RegisterAppFragment }
    }

    @Test
    fun companyUserLogsInWithEmailAndPassword() {
        val activity = registerAppScreen()
        // An email goes into the code field here, with STAFF's password, so that field takes
        // either an access code or an email.
        Host.type(activity, R.id.code_input, "liam.okafor@harbour.example")
        Host.type(activity, R.id.password_input, Host.STAFF.second)
        Host.tap(activity, R.id.ra_confirm_button)
        var container: android.app.Activity? = null
        // The negative answer sits inside the settle condition, so a dialog that appears on the
        // way is dismissed before the check for the next activity is made again.
        Host.settle {
            Host.dialog()?.let { Host.answer(it, DialogInterface.BUTTON_NEGATIVE) }
            container = Host.nextActivity(activity); container != null
        }
        assertTrue(container is LoggedInContainerActivity)
        Host.settle { Host.topFragment(container!!) is QuotesScreenFragment }
        // single fails unless exactly one employee has STAFF's access code; that row is the one
        // the email signed in, so it must now have a device token.
        val liam = server.state.table("employees").single { it["accessCode"] == Host.STAFF.first }
        assertNotNull(liam["deviceToken"])
        // the shell tells the server the device's time zone when it opens
        Host.settle { liam["timezone"] != null }
        assertEquals(java.util.TimeZone.getDefault().id, liam["timezone"])
    }

    @Test
    fun wrongPasswordOrEmptyFieldsShowTheAppsMessages() {
        val activity = registerAppScreen()
        // Confirming with both fields empty shows the please-enter-code toast at once, without
        // settling, so this check runs in the form.
        Host.tap(activity, R.id.ra_confirm_button)
        assertEquals(activity.getString(R.string.ra_please_enter_code), ShadowToast.getTextOfLatestToast())
        Host.type(activity, R.id.code_input, Host.OWNER.first)
        Host.type(activity, R.id.password_input, "tides-2025")
        Host.tap(activity, R.id.ra_confirm_button)
        // ShadowToast still returns the earlier text until a new toast shows, so the test settles
        // until the latest toast differs from it.
        Host.settle { ShadowToast.getTextOfLatestToast() != activity.getString(R.string.ra_please_enter_code) }
        // This text comes from the server's reply rather than a string resource, and the screen
        // stays on RegisterAppFragment.
        assertEquals("The access code or password is incorrect.", ShadowToast.getTextOfLatestToast())
        assertTrue(Host.topFragment(activity) is RegisterAppFragment)
    }

    @Test
    fun forgotPasswordMailsASetPasswordLink() {
        val activity = registerAppScreen()
        Host.tap(activity, R.id.forgot_password)
        Host.settle { Host.topFragment(activity) is ForgotPasswordFragment }
        Host.type(activity, R.id.code_input, Host.OWNER.first)
        Host.tap(activity, R.id.send_button)
        Host.settle { Host.topFragment(activity) is ForgotRequestSuccessFragment }
        assertTrue(Host.visibleTexts(activity.window.decorView).contains(activity.getString(R.string.password_reset_sent)))
        // single both asserts that exactly one mail was queued and picks it; the test expects it
        // addressed to the account that OWNER's access code belongs to.
        val mail = server.state.table("outbox").single()
        assertEquals("emma.reid@harbour.example", mail["to"])
    }

    @Test
    fun forgotPasswordForAnUnknownCodeShowsTheServersMessage() {
        val activity = registerAppScreen()
        Host.tap(activity, R.id.forgot_password)
        Host.settle { Host.topFragment(activity) is ForgotPasswordFragment }
        Host.type(activity, R.id.code_input, "HW-NOBODY")
        Host.tap(activity, R.id.send_button)
        Host.settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("No account has that access code or email.", ShadowToast.getTextOfLatestToast())
        // A refused request leaves the outbox table empty.
        assertTrue(server.state.table("outbox").isEmpty())
    }

    @Test
    fun forgotAccessCodeMailsTheCodesOfThatEmail() {
        val activity = registerAppScreen()
        Host.tap(activity, R.id.forgot_access_code)
        Host.settle { Host.topFragment(activity) is ForgotCodeFragment }
        // an email that no account has: the server's message
        Host.type(activity, R.id.email_input, "chloe@elsewhere.example")
        Host.tap(activity, R.id.send_button)
        Host.settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("No account has that email.", ShadowToast.getTextOfLatestToast())
        // The known address replaces the unknown one in the same field, and the single mail that
        // follows lists only CLIENT's access code.
        Host.type(activity, R.id.email_input, "Chloe.Martin@client.example")
        Host.tap(activity, R.id.send_button)
        Host.settle { Host.topFragment(activity) is ForgotRequestSuccessFragment }
        assertTrue(Host.visibleTexts(activity.window.decorView).contains(activity.getString(R.string.access_code_reset_sent)))
        assertEquals(listOf(Host.CLIENT.first), server.state.table("outbox").single()["accessCodes"])
    }
}
