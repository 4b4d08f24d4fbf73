/*
 * Covers the app's reactions to policy and licence states the server reports, in Robolectric
 * against a StandInServer started per test. Most tests sign in, then call saveRemindersAfter,
 * which changes server state while the reminders screen is open and then saves. The save is
 * therefore the first request to meet the changed state. Policy rows are inserted and the company
 * row is edited in place through server.state, and the test reads the results back from those same
 * maps: the accepting uuid, the renewal URL, the logged-out container.
 */
package com.telrero.dailyfixme.account

import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.choosesignup.ChooseSignUpFragment
import com.telrero.dailyfixme.scenes.configurereminders.ConfigureRemindersFragment
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.scenes.container.LoggedOutContainerActivity
import com.telrero.dailyfixme.scenes.registerapp.RegisterAppFragment
import com.telrero.dailyfixme.utils.ProfileUtil
import dailyfixme.host.Host
import dailyfixme.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Accepting updated terms / privacy policy; licence expired: renewal link; suspended: forced logout. */
@RunWith(RobolectricTestRunner::class)
class PolicyLicenceTest {
    private lateinit var server: StandInServer
    /**
     * A getter, so every read looks up the company row in the current test's server; find gives
     * null for a missing row, and !! turns that into a failure.
     */
    private val harbourWorks get() = server.state.find("companies", "5f1c2a8e-0c2d-4f7a-9a51-3d2b7c9e1a01")!!

    @Before
    fun setUp() {
        server = Host.startServer()
    }

    @After
    fun tearDown() {
        Flows.closeDialogs()
        server.stop()
    }

    /** Settings → quote reminders; meanwhile [change] on the server; then save: a request that the server answers. */
    private fun saveRemindersAfter(container: LoggedInContainerActivity, change: () -> Unit) {
        // change runs after the reminders screen has loaded but before save, so loading the screen
        // never sees the new state and only the save request does.
        Flows.openSettings(container)
        Flows.tapTop(container, R.id.settings_quote_reminders_button)
        Host.settle { Host.topFragment(container) is ConfigureRemindersFragment }
        change()
        Flows.tapTop(container, R.id.save_reminder_settings_button)
    }

    /**
     * Fails unless a dialog with a window is showing.
     */
    private fun dialogTexts() = Host.visibleTexts(Host.dialog()!!.window!!.decorView)

    @Test
    fun updatedPrivacyPolicyIsAcceptedBeforeGoingOn() {
        val container = Host.signIn(Host.OWNER)
        var policy: Map<String, Any?> = emptyMap()
        // The inserted map, with an empty acceptedBy list, is kept in policy so the acceptance can
        // be read back from that same row afterwards.
        saveRemindersAfter(container) { policy = server.state.insert("policies", mutableMapOf("policyType" to "privacy_policy", "acceptedBy" to mutableListOf<Any>())) }
        Host.settle { Host.dialog()?.findViewById<TextView>(R.id.terms_title) != null }
        val dialog = Host.dialog()!!
        assertEquals(container.getString(R.string.privacy_policy_update), dialog.findViewById<TextView>(R.id.terms_title).text.toString())
        // The accept switch is clicked first, then Continue is tapped.
        dialog.findViewById<SwitchCompat>(R.id.accept_switch).performClick()
        Host.tap(dialog.findViewById<android.view.View>(R.id.btn_continue))
        var restarted: android.app.Activity? = null
        Host.settle { restarted = Host.nextActivity(container); restarted != null }
        assertTrue(restarted is LoggedOutContainerActivity)
        // The accepting user's uuid is now in the acceptedBy list of the inserted row.
        assertEquals(listOf("e1000000-0000-4000-8000-000000000001"), policy["acceptedBy"])
    }

    @Test
    fun expiredLicenceOffersTheRenewalLink() {
        val container = Host.signIn(Host.OWNER)
        // Only the status changes, so the sign-in made before stays in place until the save
        // request.
        saveRemindersAfter(container) { harbourWorks["licenseStatus"] = "expired" }
        Host.settle { Host.dialog() != null }
        assertTrue(dialogTexts().containsAll(listOf(container.getString(R.string.renew_license), "Your company's licence has expired.")))
        // The dialog's positive button is the renew action.
        Host.answer(Host.dialog()!!, DialogInterface.BUTTON_POSITIVE)
        var browser: Intent? = null
        // The renewal link starts an activity from the application, so it is read from the
        // application's shadow rather than from the container.
        Host.settle { browser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; browser != null }
        assertEquals(Intent.ACTION_VIEW, browser!!.action)
        // The expected URL is the server's base URL, the renew path and the company uuid.
        assertEquals("${server.baseUrl}/licence/renew/${harbourWorks["uuid"]}", browser!!.dataString)
    }

    @Test
    fun suspendedLicenceLogsOut() {
        val container = Host.signIn(Host.STAFF)
        // Unlike expired, a suspended status leads straight to the logged-out container and clears
        // the profile.
        saveRemindersAfter(container) { harbourWorks["licenseStatus"] = "suspended" }
        var landing: android.app.Activity? = null
        Host.settle { landing = Host.nextActivity(container); landing != null }
        assertTrue(landing is LoggedOutContainerActivity)
        Host.settle { Host.topFragment(landing!!) is ChooseSignUpFragment }
        assertNull(ProfileUtil.getProfile())
    }

    @Test
    fun loginWhileTheLicenceHasLapsedShowsTheServersMessage() {
        // Set before the landing screen opens, so the login request itself meets the suspended
        // status; the dialog pairs the app's expired-licence title with the server's message.
        harbourWorks["licenseStatus"] = "suspended"
        val activity = Flows.landing()
        Host.tap(activity, R.id.cs_business_button)
        Host.settle { Host.topFragment(activity) is RegisterAppFragment }
        Host.type(activity, R.id.code_input, Host.STAFF.first)
        Host.type(activity, R.id.password_input, Host.STAFF.second)
        Host.tap(activity, R.id.ra_confirm_button)
        Host.settle { Host.dialog() != null }
        assertTrue(dialogTexts().containsAll(listOf(activity.getString(R.string.expired_license), "Your company's licence has been suspended.")))
    }
}
