/*
 * Checks the launcher icon choice, which works by enabling one activity-alias of the package and
 * restarting the app. Icons are picked in the settings screen or in the company prompt on the
 * quotes screen. tapIcon locates an icon by its index in AppIconAdapter.appIcons and taps that
 * row. assertRestartedUnder then reads the alias states from the package manager and the next
 * started activity. A free user picking a premium icon is sent to GetPremiumFragment instead, and
 * the alias stays untouched.
 */
package com.telrero.dailyfixme.settings

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.changeappicon.AppIcon
import com.telrero.dailyfixme.scenes.changeappicon.ChangeAppIconFragment
import com.telrero.dailyfixme.scenes.container.LoggedOutContainerActivity
import com.telrero.dailyfixme.scenes.customdialog.CustomDialogFragment
import com.telrero.dailyfixme.scenes.getpremium.GetPremiumFragment
import com.telrero.dailyfixme.scenes.quotes.QuotesScreenFragment
import com.telrero.dailyfixme.utils.SharedPrefUtil
import dailyfixme.host.Host
import dailyfixme.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The launcher icon: company icons, the premium-only ones, the company's icon prompt. */
@RunWith(RobolectricTestRunner::class)
class AppIconTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = Host.startServer()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * The alias name is prefixed with the package to build the component; the result is one of
     * PackageManager's COMPONENT_ENABLED_STATE values.
     */
    private fun aliasState(activity: android.app.Activity, alias: String) =
        activity.packageManager.getComponentEnabledSetting(ComponentName(activity, "com.telrero.dailyfixme.$alias"))

    private fun tapIcon(list: RecyclerView, icon: AppIcon) {
        // the lists are filled once the screen has come in
        Host.settle { list.adapter != null }
        // first throws NoSuchElementException when the icon is not in the adapter's list.
        val position = (0 until list.adapter!!.itemCount).first {
            (list.adapter as com.telrero.dailyfixme.scenes.changeappicon.AppIconAdapter).appIcons[it] == icon
        }
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and the !!
        // then fails the test.
        Host.tap(list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.container))
    }

    /** The restart the app asks for: the chosen alias alone is enabled, and the launcher restarts the app. */
    private fun assertRestartedUnder(activity: android.app.Activity, alias: String) {
        // Gives the confirmed choice 700 ms to switch the aliases and start the restart before any
        // state is read.
        Host.run(700)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, aliasState(activity, alias))
        // Only DefaultAlias and SunriseAlias are checked for being disabled alongside the chosen
        // alias.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, aliasState(activity, "DefaultAlias"))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, aliasState(activity, "SunriseAlias"))
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(LoggedOutContainerActivity::class.java.name, restart.component!!.className)
        // The restart intent must have the FLAG_ACTIVITY_CLEAR_TASK bit set.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun aCompanyUserSwitchesToTheCompanyIconAndTheAppRestarts() {
        val container = openSettings(KAISOL)
        // the company's icons are listed once its profile has loaded
        Host.settle { com.telrero.dailyfixme.utils.ProfileUtil.getProfile()?.companyUuid != null }
        Host.tap(container, R.id.settings_change_app_icon_button)
        Host.settle { Host.topFragment(container) is ChangeAppIconFragment }
        val icons = container.findViewById<RecyclerView>(R.id.company_recycler_view)
        Host.settle { icons.adapter != null }
        // The company section must list exactly Kaisol then Me, in that order.
        assertEquals(listOf(AppIcon.Kaisol, AppIcon.Me), (icons.adapter as com.telrero.dailyfixme.scenes.changeappicon.AppIconAdapter).appIcons.toList())
        tapIcon(icons, AppIcon.Kaisol)
        // The confirmation dialog must be accepted before any alias changes.
        Host.answer(Host.dialog()!!, DialogInterface.BUTTON_POSITIVE)
        assertRestartedUnder(container, "KaisolAlias")
        // The choice is also stored as the enum ordinal under SelectedAppIcon.
        assertEquals(AppIcon.Kaisol.ordinal, SharedPrefUtil.loadInteger("SelectedAppIcon"))
    }

    @Test
    fun freeUsersArePointedToPremiumForTheTimeOfDayIcons() {
        val container = openSettings(ZOE)
        Host.tap(container, R.id.settings_change_app_icon_button)
        Host.settle { Host.topFragment(container) is ChangeAppIconFragment }
        tapIcon(container.findViewById(R.id.base_recycler_view), AppIcon.Sunrise)
        Host.settle { Host.topFragment(container) is GetPremiumFragment }
        // COMPONENT_ENABLED_STATE_DEFAULT means the alias was never set, so the redirect happened
        // without a switch.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, aliasState(container, "SunriseAlias"))
    }

    @Test
    fun theCompanysIconIsOfferedOnceOnTheQuotesScreen() {
        val container = Host.signIn(KAISOL)
        Host.settle { Host.topFragment(container) is QuotesScreenFragment }
        var prompt: CustomDialogFragment? = null
        // The prompt is found by its fragment tag; prompt is assigned inside the condition and
        // stays null until the dialog is added.
        Host.settle { prompt = container.supportFragmentManager.findFragmentByTag("CustomDialogFragmentTag") as? CustomDialogFragment; prompt != null }
        tapIcon(prompt!!.requireView().findViewById(R.id.company_recycler_view), AppIcon.Kaisol)
        Host.tap(prompt!!.requireView().findViewById(R.id.user_icon_botton))
        Host.answer(Host.dialog()!!, DialogInterface.BUTTON_POSITIVE)
        assertRestartedUnder(container, "KaisolAlias")
        // The stored iconPrompt JSON must mark the prompt as shown, which keeps it from being
        // offered again.
        assertTrue(SharedPrefUtil.loadString("iconPrompt")!!.contains("\"hasShown\":true"))
    }
}
