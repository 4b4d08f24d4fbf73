/*
 * Checks settings actions for a personal account in Robolectric against a StandInServer that is
 * restarted for every test. Each test signs in through Flows.personalLoggedIn, opens settings and
 * taps buttons on the top fragment. It then checks three places: the UI, the employees table and
 * the profile that ProfileUtil stores on the device. Deletion is proved by both the server row and
 * the local profile disappearing, and a save is proved by the row being found under its new first
 * name.
 */
package com.telrero.dailyfixme.account

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.choosesignup.ChooseSignUpFragment
import com.telrero.dailyfixme.scenes.container.LoggedOutContainerActivity
import com.telrero.dailyfixme.scenes.settings.SettingsFragment
import com.telrero.dailyfixme.scenes.updatepersonalinfo.UpdatePersonalInfoFragment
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

/** Deleting the account and updating personal information, for a personal account. */
@RunWith(RobolectricTestRunner::class)
class PersonalAccountTest {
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

    /**
     * singleOrNull returns null when no row or more than one row has this first name, which is how
     * the deleted and renamed accounts are checked.
     */
    private fun account(firstName: String) = server.state.table("employees").singleOrNull { it["firstName"] == firstName }

    @Test
    fun deletingTheAccountAsksTwiceThenLogsOut() {
        val container = Flows.personalLoggedIn("Wren")
        Flows.openSettings(container)
        Flows.tapTop(container, R.id.settings_delete_account_button)
        Host.settle { Host.dialog() != null }
        // The positive answer to the first dialog leads to a second dialog carrying the
        // final-warning text.
        Host.answer(Host.dialog()!!, DialogInterface.BUTTON_POSITIVE)
        Host.settle { Host.visibleTexts(Host.dialog()!!.window!!.decorView).contains(container.getString(R.string.settings_confirm_deletion_final_warning)) }
        // In that final warning, the negative button is the one that goes on to delete and log
        // out.
        Host.answer(Host.dialog()!!, DialogInterface.BUTTON_NEGATIVE)
        var landing: android.app.Activity? = null
        Host.settle { landing = Host.nextActivity(container); landing != null }
        assertTrue(landing is LoggedOutContainerActivity)
        Host.settle { Host.topFragment(landing!!) is ChooseSignUpFragment }
        assertNull(account("Wren"))
        // Deletion clears the profile stored on the device as well as the server row.
        assertNull(ProfileUtil.getProfile())
    }

    @Test
    fun personalInformationIsLoadedAndSaved() {
        val container = Flows.personalLoggedIn("Wren")
        Flows.openSettings(container)
        Flows.tapTop(container, R.id.settings_personal_info_button)
        Host.settle { Host.topFragment(container) is UpdatePersonalInfoFragment }
        val form = Host.topFragment(container)!!.requireView()
        // The form loads the stored first name before any edit, so typing before this settle could
        // be overwritten by the loaded values.
        Host.settle { form.findViewById<EditText>(R.id.first_name_input).text.toString() == "Wren" }

        // an empty first name is refused on the form
        Flows.typeTop(container, R.id.first_name_input, " ")
        Flows.tapTop(container, R.id.save_button)
        // The blank name is refused in the form itself: the error is visible straight after the
        // tap, without settling.
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.error_message).visibility)
        assertEquals(container.getString(R.string.upi_first_name_required), form.findViewById<TextView>(R.id.error_message).text.toString())

        // the server refuses an e-mail that is not one, and the form shows its message
        Flows.typeTop(container, R.id.first_name_input, "Avery")
        Flows.typeTop(container, R.id.email_input, "avery.mail.example")
        Flows.tapTop(container, R.id.save_button)
        // This message is the server's own text, so the test settles until it replaces the form's
        // earlier local message.
        Host.settle { form.findViewById<TextView>(R.id.error_message).text.toString() == "The email must be a valid email address." }

        Flows.typeTop(container, R.id.email_input, "avery@mail.example")
        Flows.tapTop(container, R.id.save_button)
        Host.settle { Host.topFragment(container) is SettingsFragment }
        // Saving returns to SettingsFragment; the row is then found by its new first name, and the
        // cached profile holds that name too.
        assertEquals("avery@mail.example", account("Avery")!!["email"])
        assertEquals("Avery", ProfileUtil.getProfile()?.firstName)
    }
}
