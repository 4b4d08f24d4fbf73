/*
 * Checks that the Evening calm series hides a premium episode from a new personal user and shows
 * it after a purchase. personalUser signs up through the launcher and skips each onboarding screen
 * in order. The purchase test enters through openGetPremium, sets a purchase on
 * BillingClient.TestHook and continues into the logged-in container. openEveningCalm then walks
 * either user to the episode list. tearDown clears the hook's purchases, so a purchase from one
 * test is not present in the next.
 */
package com.telrero.dailyfixme.bodymind

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import com.android.billingclient.api.BillingClient
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.bodyandmind.BodyAndMindFragment
import com.telrero.dailyfixme.scenes.bodyandmindplaylist.BodyAndMindPlaylistFragment
import com.telrero.dailyfixme.scenes.bodyandmindplaylist.episode.EpisodeItemsFragment
import com.telrero.dailyfixme.scenes.bodyandmindplaylist.series.BodyAndMindSeriesFragment
import com.telrero.dailyfixme.scenes.choosesignup.ChooseSignUpFragment
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.scenes.configurereminders.NewUserConfigureRemindersFragment
import com.telrero.dailyfixme.scenes.language.SignupLanguageFragment
import com.telrero.dailyfixme.scenes.premiumFeature.PremiumFeaturePopupFragment
import com.telrero.dailyfixme.scenes.registeraccount.RegisterAccountFragment
import com.telrero.dailyfixme.scenes.selectquotecategories.NewUserSelectQuoteCategoriesFragment
import com.telrero.dailyfixme.scenes.widgetexplainer.SignUpWidgetExplainerFragment
import com.telrero.dailyfixme.settings.ZOE
import com.telrero.dailyfixme.settings.openGetPremium
import dailyfixme.host.Host
import dailyfixme.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The premium gate on Body & Mind episodes: a personal user without a purchase gets no premium episode; with one, it shows. */
@RunWith(RobolectricTestRunner::class)
class PremiumContentTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = Host.startServer()
    }

    @After
    fun tearDown() {
        server.stop()
        // Clears the purchase so the free-user test never runs with one left over from the
        // purchase test.
        BillingClient.TestHook.clearPurchases()
    }

    @Test
    fun freeUserSeesPremiumEpisodeAsComingSoon() {
        val container = personalUser()
        openEveningCalm(container)
        // The premium episode's title is absent; the coming soon label and a visible go premium
        // button take its place.
        assertFalse(shows(container, "Letting go"))
        assertTrue(shows(container, container.getString(R.string.nea_coming_soon)))
        assertEquals(View.VISIBLE, container.findViewById<View>(R.id.go_premium).visibility)
    }

    /** Once the server has validated a purchase, the premium episode shows. */
    @Test
    fun premiumEpisodeShowsAfterAPurchase() {
        val free = openGetPremium(ZOE)
        // Set before continue is tapped, so the purchase is already there when the flow looks for
        // it.
        BillingClient.TestHook.setPurchase("dfm_monthly_subscription_1")
        Host.tap(free, R.id.prem_continue_button)
        var next: Activity? = null
        // Continue leads into a new activity; the loop polls until Host.nextActivity returns it.
        Host.settle { next = Host.nextActivity(free); next != null }
        val container = next as LoggedInContainerActivity
        // The container's first fragment must be attached before openEveningCalm taps the tab.
        Host.settle { Host.topFragment(container) != null }
        openEveningCalm(container)
        assertTrue(shows(container, "Letting go"))
        assertFalse(shows(container, container.getString(R.string.nea_coming_soon)))
    }

    private fun openEveningCalm(container: LoggedInContainerActivity) {
        Host.tap(container, R.id.nav_body_and_mind)
        settleOn(container) { Host.topFragment(container) is BodyAndMindFragment && shows(container, "Listen") }
        tapRow(container, "Listen")
        settleOn(container) { Host.topFragment(container) is BodyAndMindPlaylistFragment && shows(container, "Meditations") }
        tapRow(container, "Meditations")
        settleOn(container) { Host.topFragment(container) is BodyAndMindSeriesFragment && shows(container, "Evening calm") }
        tapRow(container, "Evening calm")
        settleOn(container) { Host.topFragment(container) is EpisodeItemsFragment && shows(container, "Body scan") }
    }

    /** Signs up as a new personal user, skipping every onboarding step, as the launcher's "start free trial" does. */
    private fun personalUser(): LoggedInContainerActivity {
        val activity = Host.launch().get()
        Host.settle { Host.topFragment(activity) is ChooseSignUpFragment }
        Host.tap(activity, R.id.cs_start_trial_button)
        Host.settle { Host.topFragment(activity) is RegisterAccountFragment }
        Host.type(activity, R.id.signup_input_first_name, "Noor")
        Host.tap(activity, R.id.signup_confirm_button)
        // The confirm tap brings up a dialog; the negative button answers it so sign-up moves on
        // to onboarding.
        Host.settle { Host.dialog() != null }
        Host.answer(Host.dialog()!!, DialogInterface.BUTTON_NEGATIVE)
        // Each screen must be on top before its skip or continue button is tapped. The list
        // follows the order in which the screens appear, so reordering it leaves a settle waiting
        // for a screen that never comes.
        for ((screen, skip) in listOf(
            NewUserConfigureRemindersFragment::class.java to R.id.skip_reminder_settings_button,
            SignupLanguageFragment::class.java to R.id.skip_button,
            SignUpWidgetExplainerFragment::class.java to R.id.continue_button,
            NewUserSelectQuoteCategoriesFragment::class.java to R.id.skip_button)) {
            Host.settle { screen.isInstance(Host.topFragment(activity)) }
            Host.tap(topView(activity)!!.findViewById<View>(skip))
        }
        var next: Activity? = null
        // Uses a longer wait, because sign-up may stop at the premium offer. Each pass closes the
        // offer if it is on top and keeps polling until the container activity has started.
        Host.settle(30_000) {
            // the premium offer at the end of sign-up, closed
            if (Host.topFragment(activity) is PremiumFeaturePopupFragment) Host.tap(topView(activity)!!.findViewById<View>(R.id.prem_app_cross_button))
            next = Host.nextActivity(activity); next != null
        }
        // Also waits for the container's first fragment, so callers can tap its navigation at
        // once.
        return (next as LoggedInContainerActivity).also { c -> Host.settle(30_000) { Host.topFragment(c) != null } }
    }

    private fun topView(activity: Activity) = Host.topFragment(activity)?.view
}
