/*
 * Biometric enrolment and login tests that use Robolectric's ShadowBiometricPrompt as the sensor:
 * touchSensor waits for a prompt and authenticates it, and loggedIn waits for the next activity
 * and casts it. The first test walks one device through enrolment at login, a biometric login
 * after logging out, a second account enrolling after the prompt is cancelled, and a fall-back to
 * the next saved token when the first one is revoked on the server. The second test enrols from
 * Settings after one failed touch. tearDown clears the stored tokens and open dialogs before
 * stopping the server.
 */
package com.telrero.dailyfixme.account

import android.app.Activity
import android.content.DialogInterface
import android.widget.TextView
import androidx.biometric.BiometricPrompt
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.biometric.BiometricFragment
import com.telrero.dailyfixme.scenes.choosesignup.ChooseSignUpFragment
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.scenes.registerapp.RegisterAppFragment
import com.telrero.dailyfixme.utils.EncryptedSharedPrefUtil
import dailyfixme.host.Host
import dailyfixme.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowToast

/** Biometric enrolment (at login, from Settings) and biometric login; the device's sensor is Robolectric's. */
@RunWith(RobolectricTestRunner::class)
class BiometricTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = Host.startServer()
    }

    @After
    fun tearDown() {
        // the app's encrypted store outlives a test in its singleton: the next test's device has no enrolment
        EncryptedSharedPrefUtil.clearTokens()
        EncryptedSharedPrefUtil.clearPersonalToken()
        Flows.closeDialogs()
        server.stop()
    }

    /** The sensor's prompt is up; the user touches it. */
    private fun touchSensor() {
        // The prompt appears asynchronously; authenticating before it exists would leave no
        // session to succeed.
        Host.settle { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
    }

    private fun loggedIn(from: Activity): LoggedInContainerActivity {
        var next: Activity? = null
        // A longer timeout of 30 000, since a login includes server round trips.
        Host.settle(30_000) { next = Host.nextActivity(from); next != null }
        // The cast fails the test if the next activity is of any other kind.
        return next as LoggedInContainerActivity
    }

    @Test
    fun enrolsAtLoginAndLogsInWithBiometricsAfterLoggingOut() {
        val start = Flows.landing()
        Host.tap(start, R.id.cs_business_button)
        Host.settle { Host.topFragment(start) is RegisterAppFragment }
        Host.type(start, R.id.code_input, Host.OWNER.first)
        Host.type(start, R.id.password_input, Host.OWNER.second)
        Host.tap(start, R.id.ra_confirm_button)
        Host.settle { Host.dialog() != null }
        // The dialog offers to secure the session with biometrics; the positive answer accepts and
        // brings up the sensor prompt.
        assertTrue(Host.visibleTexts(Host.dialog()!!.window!!.decorView).contains(start.getString(R.string.pin_biometric_secure_session)))
        Host.answer(Host.dialog()!!, DialogInterface.BUTTON_POSITIVE)
        touchSensor()
        val container = loggedIn(start)
        // After enrolment exactly one token is stored, for the owner's code; single() fails on
        // zero or more than one.
        assertEquals(Host.OWNER.first, EncryptedSharedPrefUtil.tokens.single().accessCode)

        Flows.openSettings(container)
        Host.tap(container, R.id.settings_log_out_button)
        var landing: Activity? = null
        Host.settle { landing = Host.nextActivity(container); landing != null }
        Host.settle { Host.topFragment(landing!!) is ChooseSignUpFragment }
        Host.tap(landing!!, R.id.cs_business_button)
        // With a token enrolled, the business button goes straight to the sensor prompt, with no
        // code or password.
        touchSensor()
        val again = loggedIn(landing!!)
        Host.settle { Host.topFragment(again) != null }
        // The server log shows the app-details request, so the biometric login reached the server.
        assertTrue(server.log.contains("GET /appDetails"))

        // a second account enrols on this device: the prompt cancelled, its code and password instead
        Flows.openSettings(again)
        Host.tap(again, R.id.settings_log_out_button)
        var landing2: Activity? = null
        Host.settle { landing2 = Host.nextActivity(again); landing2 != null }
        Host.settle { Host.topFragment(landing2!!) is ChooseSignUpFragment }
        Host.tap(landing2!!, R.id.cs_business_button)
        Host.settle { ShadowBiometricPrompt.getCurrentPrompt() != null }
        // ERROR_NEGATIVE_BUTTON is the error the prompt reports for its cancel button; the app
        // then falls back to the code and password screen.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.ERROR_NEGATIVE_BUTTON, "Cancel")
        Host.settle { Host.topFragment(landing2!!) is RegisterAppFragment }
        Host.type(landing2!!, R.id.code_input, Host.STAFF.first)
        Host.type(landing2!!, R.id.password_input, Host.STAFF.second)
        Host.tap(landing2!!, R.id.ra_confirm_button)
        Host.settle { Host.dialog() != null }
        Host.answer(Host.dialog()!!, DialogInterface.BUTTON_POSITIVE)
        touchSensor()
        val staff = loggedIn(landing2!!)
        // Tokens are kept in enrolment order: the owner's first, then staff's.
        assertEquals(listOf(Host.OWNER.first, Host.STAFF.first), EncryptedSharedPrefUtil.tokens.map { it.accessCode })

        // the backend ends the owner's sessions: the first saved token fails, the next one logs in
        Flows.openSettings(staff)
        Host.tap(staff, R.id.settings_log_out_button)
        var landing3: Activity? = null
        Host.settle { landing3 = Host.nextActivity(staff); landing3 != null }
        Host.settle { Host.topFragment(landing3!!) is ChooseSignUpFragment }
        val owner = server.state.table("employees").single { it["accessCode"] == Host.OWNER.first }
        // server.state.tokens maps each token to an employee uuid; removing every entry for the
        // owner's uuid invalidates all of the owner's tokens.
        server.state.tokens.values.removeAll { it == owner["uuid"] }
        Host.tap(landing3!!, R.id.cs_business_button)
        touchSensor()
        loggedIn(landing3!!)
        // The rejected owner token is dropped from the store, leaving only the staff token that
        // logged in.
        assertEquals(Host.STAFF.first, EncryptedSharedPrefUtil.tokens.single().accessCode)
    }

    @Test
    fun settingsEnrolsAfterAFailedTouch() {
        // Staff signs in by code and password, so no token is enrolled yet.
        val container = Host.signIn(Host.STAFF)
        Flows.openSettings(container)
        Flows.tapTop(container, R.id.settings_biometric_login)
        Host.settle { Host.topFragment(container) is BiometricFragment }
        Flows.tapTop(container, R.id.configure_btn)
        Host.settle { Host.dialog() != null }
        Host.answer(Host.dialog()!!, DialogInterface.BUTTON_POSITIVE)
        Host.settle { ShadowBiometricPrompt.getCurrentPrompt() != null }
        // One failed match: the app shows its retry toast, and the prompt is there again for the
        // touch that follows.
        ShadowBiometricPrompt.failCurrentSessionOnce()
        Host.settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(container.getString(R.string.pin_retry_biometric_fail), ShadowToast.getTextOfLatestToast())
        touchSensor()
        // Enrolment completes asynchronously after the successful touch, so the test waits for a
        // stored token.
        Host.settle { EncryptedSharedPrefUtil.tokens.isNotEmpty() }
        assertEquals(Host.STAFF.first, EncryptedSharedPrefUtil.tokens.single().accessCode)
        val about = Host.topFragment(container)!!.requireView().findViewById<TextView>(R.id.about)
        // The about text is the enabled-state string formatted with the business app's name.
        assertEquals(container.getString(R.string.biometric_content_desc_enabled, container.getString(R.string.non_app_split_app_name_business)), about.text.toString())
    }
}
