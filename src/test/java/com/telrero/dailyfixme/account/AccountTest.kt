/*
 * Tests of the account lifecycle: a personal login restored after a reinstall through the app's
 * backup agent, company accounts added, switched and removed in the quotes tab's account switcher,
 * and logging out. Tests drive the UI through Host and Flows, then check the outcome both in the
 * app (ProfileUtil's current profile, the top fragment, toasts) and in the server's state tables.
 * StandInFileBackup is installed as a shadow for the whole class. tearDown closes leftover dialogs
 * before stopping the server, because the app holds back some dialogs while an earlier one is
 * still showing and all tests share one process.
 */
package com.telrero.dailyfixme.account

import android.content.DialogInterface
import android.os.ParcelFileDescriptor
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.PrefsBackupAgent
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.addbusiness.AddBusinessFragment
import com.telrero.dailyfixme.scenes.choosesignup.ChooseSignUpFragment
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.scenes.container.LoggedOutContainerActivity
import com.telrero.dailyfixme.scenes.quotes.AccountSwitcherFragment
import com.telrero.dailyfixme.scenes.quotes.QuotesScreenFragment
import com.telrero.dailyfixme.utils.ProfileSwipeCallbacks
import com.telrero.dailyfixme.utils.ProfileUtil
import dailyfixme.host.Host
import dailyfixme.host.StandInFileBackup
import dailyfixme.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.BackupAgentController
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.BackupDataInputBuilder
import org.robolectric.shadows.BackupDataOutputFactory
import org.robolectric.shadows.ShadowBackupDataOutput
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File

/** Restoring after a reinstall; adding, switching and removing company accounts; logging out. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInFileBackup::class])
class AccountTest {
    private lateinit var server: StandInServer
    /**
     * A getter, so every use reads the application of the environment of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * An employee uuid in the server's state: it is used to issue a token and later to look up the
     * same employee row.
     */
    private val mia = "e2000000-0000-4000-8000-000000000002"

    @Before
    fun setUp() {
        server = Host.startServer()
    }

    @After
    fun tearDown() {
        Flows.closeDialogs()
        server.stop()
    }

    /** An install signed in to a personal account (its token in the default prefs) on a device without biometrics,
     * reinstalled: the backup host backs it up through the app's agent, the uninstall wipes its prefs (and a new
     * process holds none in memory), and the new install's agent restores them. */
    private fun restoredInstall(personalToken: String) {
        // commit() writes synchronously, so the token is on disk before the backup agent reads the
        // prefs.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("personalToken", personalToken).commit()
        // The sensor reports no usable biometrics, as the doc comment above requires; the tests
        // then expect the restored account to be offered in a plain dialog.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(false)
        // A lambda, so every call creates a fresh temp file and descriptor; backup and restore
        // each get their own state file.
        val state = { ParcelFileDescriptor.open(File.createTempFile("state", null), ParcelFileDescriptor.MODE_READ_WRITE) }
        // Collects the entities the agent writes, so they can be replayed into the restore input.
        val backup = BackupDataOutputFactory.newInstance()
        // a first backup: no earlier state
        BackupAgentController.of(PrefsBackupAgent()).create().get().onBackup(null, backup, state())
        File(app.dataDir, "shared_prefs").deleteRecursively()
        // Nulling ContextImpl's static prefs cache makes the next read go to disk as a new process
        // would; without it the in-memory prefs would outlive the deleted files.
        ReflectionHelpers.setStaticField(Class.forName("android.app.ContextImpl"), "sSharedPrefsCache", null)
        // Every entity the backup wrote is added to the restore input in the order it was written.
        val restore = BackupDataInputBuilder.newBuilder().apply { Shadow.extract<ShadowBackupDataOutput>(backup).entities.forEach { addEntity(it) } }
        // A new agent instance restores the data, as the reinstalled app would, with app version
        // 1.
        BackupAgentController.of(PrefsBackupAgent()).create().get().onRestore(restore.build(), 1, state())
    }

    @Test
    fun restoredLoginIsOfferedAndLogsBackIn() {
        // server.state.newToken issues a token that the server accepts for this employee, so the
        // offered login can succeed.
        restoredInstall(server.state.newToken(mia))
        val activity = Host.launch().get()
        Host.settle { Host.dialog() != null }
        assertTrue(Host.visibleTexts(Host.dialog()!!.window!!.decorView).contains(activity.getString(R.string.signup_account_found)))
        Host.answer(Host.dialog()!!, DialogInterface.BUTTON_POSITIVE)
        var container: android.app.Activity? = null
        // The wait ends on either a new activity or a toast, so a failed login fails the
        // assertions below with its toast instead of running out the full timeout of 30 000.
        Host.settle(30_000) { container = Host.nextActivity(activity); container != null || ShadowToast.getTextOfLatestToast() != null }
        assertNull(ShadowToast.getTextOfLatestToast())
        assertTrue(container is LoggedInContainerActivity)
        assertEquals("Mia", ProfileUtil.getProfile()?.firstName)
        // Logging back in stores a device token on the employee's server row.
        assertNotNull(server.state.find("employees", mia)!!["deviceToken"])
    }

    @Test
    fun restoredLoginThatTheServerNoLongerKnowsShowsItsMessage() {
        // A literal token rather than one from server.state.newToken; the test expects the server
        // to refuse it.
        restoredInstall("0123456789abcdef")
        val activity = Host.launch().get()
        Host.settle { Host.dialog() != null }
        Host.answer(Host.dialog()!!, DialogInterface.BUTTON_POSITIVE)
        Host.settle { ShadowToast.getTextOfLatestToast() != null }
        // The server's message is shown verbatim as a toast, and the app stays on the sign-up
        // choice screen.
        assertEquals("Unauthenticated.", ShadowToast.getTextOfLatestToast())
        assertTrue(Host.topFragment(activity) is ChooseSignUpFragment)
    }

    /**
     * Opens the switcher from the company logo on the quotes tab and waits in three stages: the
     * quotes screen on top, an added switcher fragment with a view, and at least one row in its
     * recycler. lastOrNull picks the newest added switcher when earlier ones are still held by the
     * fragment manager. Callers can then index rows straight away.
     */
    private fun openSwitcher(container: LoggedInContainerActivity): AccountSwitcherFragment {
        Host.settle { Host.topFragment(container) is QuotesScreenFragment }
        Host.tap(container, R.id.qs_company_logo)
        var switcher: AccountSwitcherFragment? = null
        Host.settle { switcher = container.supportFragmentManager.fragments.filterIsInstance<AccountSwitcherFragment>().lastOrNull { it.isAdded }; switcher?.view != null }
        Host.settle { (switcher!!.requireView().findViewById<RecyclerView>(R.id.switcher_account_recycler).adapter?.itemCount ?: 0) > 0 }
        return switcher!!
    }

    private fun rows(switcher: AccountSwitcherFragment) = switcher.requireView().findViewById<RecyclerView>(R.id.switcher_account_recycler)

    @Test
    fun addsSwitchesAndRemovesCompanyAccounts() {
        val container = Host.signIn(Host.OWNER)
        Host.tap(openSwitcher(container).requireView().findViewById<android.view.View>(R.id.switcher_add_account_button_container))
        Host.settle { Host.topFragment(container) is AddBusinessFragment }
        // a code that is signed in already is refused by the app
        Flows.typeTop(container, R.id.ab_code_inputfield, Host.OWNER.first)
        Flows.typeTop(container, R.id.ab_password_inputfield, Host.OWNER.second)
        Flows.tapTop(container, R.id.ab_confirm_button)
        Host.settle { ShadowToast.getTextOfLatestToast() != null }
        // The refusal is a toast of the app's own string resource, so it is checked against
        // resources rather than server text.
        assertEquals(container.getString(R.string.ra_already_using_code), ShadowToast.getTextOfLatestToast())

        // A second company's code and password; a successful login returns to the quotes tab with
        // the new profile as the current one.
        Flows.typeTop(container, R.id.ab_code_inputfield, "ND-OLIVIA")
        Flows.typeTop(container, R.id.ab_password_inputfield, "beacon-2024")
        Flows.tapTop(container, R.id.ab_confirm_button)
        // The profile check is needed as well as the screen check: it shows that the current
        // profile changed, not only that the quotes screen came back.
        Host.settle { Host.topFragment(container) is QuotesScreenFragment && ProfileUtil.getProfile()?.firstName == "Olivia" }

        // switch back to Emma: her row in the switcher
        val switcher = openSwitcher(container)
        // The owner's account plus the one just added.
        assertEquals(2, rows(switcher).adapter!!.itemCount)
        // Rows are picked by the company name they show, not by position, since the test does not
        // rely on the order of the switcher's rows.
        val emmaRow = (0 until 2).map { rows(switcher).findViewHolderForAdapterPosition(it)!! }
            .single { Host.visibleTexts(it.itemView).any { text -> text.contains("Harbour Works") } }
        Host.tap(emmaRow.itemView)
        Host.settle { ProfileUtil.getProfile()?.firstName == "Emma" }

        // remove Olivia's account: a swipe, then "remove"
        val again = openSwitcher(container)
        val oliviaRow = (0 until 2).map { rows(again).findViewHolderForAdapterPosition(it)!! }
            .single { Host.visibleTexts(it.itemView).any { text -> text.contains("Northwind Depot") } }
        // The swipe callback is called directly with LEFT instead of simulating a gesture; the app
        // answers it with a confirmation dialog.
        ProfileSwipeCallbacks(again).onSwiped(oliviaRow, ItemTouchHelper.LEFT)
        Host.settle { Host.dialog() != null }
        Host.answer(Host.dialog()!!, DialogInterface.BUTTON_POSITIVE)
        // The row count falling to one confirms the removal, and the current profile is still the
        // account switched to before it.
        Host.settle { rows(again).adapter!!.itemCount == 1 }
        assertEquals("Emma", ProfileUtil.getProfile()?.firstName)
    }

    /** A personal member logs out on a device without biometrics; the landing offers the account, which logs her back in. */
    @Test
    fun personalMemberLogsOutAndBackIn() {
        // Flows.personalLoggedIn creates a new personal account through the whole sign-up.
        val container = Flows.personalLoggedIn("Wren")
        val wren = ProfileUtil.getProfile()!!.uuid
        // Biometrics are turned off after the sign-up, so the logout path offers the stored
        // account in a dialog that the test can answer.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(false)
        Flows.openSettings(container)
        Host.tap(container, R.id.settings_log_out_button)
        var landing: android.app.Activity? = null
        Host.settle { landing = Host.nextActivity(container); landing != null }
        Host.settle { Host.dialog() != null }
        assertTrue(Host.visibleTexts(Host.dialog()!!.window!!.decorView).contains(app.getString(R.string.signup_account_found)))
        Host.answer(Host.dialog()!!, DialogInterface.BUTTON_POSITIVE)
        var back: android.app.Activity? = null
        Host.settle(30_000) { back = Host.nextActivity(landing!!); back != null }
        assertTrue(back is LoggedInContainerActivity)
        // The same uuid shows that the stored account was logged back in, not that a new one was
        // made.
        assertEquals(wren, ProfileUtil.getProfile()?.uuid)
    }

    @Test
    fun logOutReturnsToTheLandingAndForgetsTheDevice() {
        val container = Host.signIn(Host.STAFF)
        // The staff row is found by its access code; the reference to this row object is kept for
        // the wait at the end.
        val liam = server.state.table("employees").single { it["accessCode"] == Host.STAFF.first }
        assertNotNull(liam["deviceToken"])
        Flows.openSettings(container)
        Host.tap(container, R.id.settings_log_out_button)
        var landing: android.app.Activity? = null
        Host.settle { landing = Host.nextActivity(container); landing != null }
        assertTrue(landing is LoggedOutContainerActivity)
        Host.settle { Host.topFragment(landing!!) is ChooseSignUpFragment }
        assertNull(ProfileUtil.getProfile())
        // The wait polls the row object taken earlier, so it ends only when the server clears
        // deviceToken on that same object.
        Host.settle { liam["deviceToken"] == null }
    }
}
