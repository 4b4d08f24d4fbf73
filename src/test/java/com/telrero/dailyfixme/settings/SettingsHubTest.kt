/*
 * Opens Settings as Host.OWNER and checks what its buttons start. Each outgoing Intent is read
 * with the activity shadow's nextStartedActivity. ShadowToast gives the message shown when nothing
 * can handle an intent. Package manager shadows set the install source, add a share target, or
 * make activity starts check for a handler, which moves a button from one outcome to the other.
 */
package com.telrero.dailyfixme.settings

import android.content.Intent
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.aboutus.AboutUsFragment
import com.telrero.dailyfixme.scenes.quotes.QuotesScreenFragment
import com.telrero.dailyfixme.scenes.settings.SettingsFragment
import dailyfixme.host.Host
import dailyfixme.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The settings hub: its sections, about us, the store, mail and social links, invites */
@RunWith(RobolectricTestRunner::class)
class SettingsHubTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = Host.startServer()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun settingsOpensWithItsSectionsAboutUsAndTheOutsideLinks() {
        // installed from the Play Store
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .setInstallSourceInfo("com.telrero.dailyfixme", "com.android.vending", "com.android.vending")
        val container = openSettings(Host.OWNER)
        val texts = Host.visibleTexts(container.window.decorView)
        // The texts are passed as the assertion message, so a failure prints what was visible.
        assertTrue(texts.toString(), texts.containsAll(listOf("Settings", "My quotes", "Support", "Follow us", "Other", "About us")))

        Host.tap(container, R.id.settings_instagram_button)
        assertEquals("https://www.instagram.com/sampleapp", shadowOf(container).nextStartedActivity.dataString)
        Host.tap(container, R.id.settings_write_review_button)
        // The review button targets the market scheme with the app's own package.
        assertEquals("market://details?id=com.telrero.dailyfixme", shadowOf(container).nextStartedActivity.dataString)
        Host.tap(container, R.id.settings_feedback_button)
        val mail = shadowOf(container).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // single() also checks that exactly one recipient is set.
        assertEquals("support@dailyfixme.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())

        Host.tap(container, R.id.settings_about_button)
        Host.settle { Host.topFragment(container) is AboutUsFragment }
        // Back must pop About us and leave Settings on top.
        container.onBackPressed()
        Host.settle { Host.topFragment(container) is SettingsFragment }
    }

    @Test
    fun inviteAFriendSharesTheInviteOrSaysNoAppCanSendIt() {
        val container = openSettings(Host.OWNER)
        Host.tap(container, R.id.settings_invite_friend_button)
        // With no app taking shared images, the tap shows a toast instead of starting an activity.
        Host.settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(container.getString(R.string.settings_no_apps_for_send_invite), ShadowToast.getTextOfLatestToast())

        // a messaging app that takes shared images is installed
        val messages = android.content.ComponentName("com.example.messages", "com.example.messages.Share")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addActivityIfNotPresent(messages)
            // The filter matches ACTION_SEND for an image type in the default category, which lets
            // the invite resolve to this activity.
            addIntentFilterForActivity(messages, android.content.IntentFilter(Intent.ACTION_SEND, "image/*").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        Host.tap(container, R.id.settings_invite_friend_button)
        var chooser: Intent? = null
        // The chooser is kept inside the settle condition because nextStartedActivity removes the
        // intent it returns.
        Host.settle { chooser = shadowOf(container).nextStartedActivity; chooser != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        // The invite itself is the intent wrapped in the chooser's EXTRA_INTENT.
        val invite = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(container.getString(R.string.settings_send_invite_message), invite.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun aLinkWithNoBrowserOnTheDeviceShowsTheAppsMessage() {
        val container = openSettings(Host.OWNER)
        // checkActivities(true) makes starting an intent with no matching activity throw, as on a
        // device with no browser.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        Host.tap(container, R.id.settings_linkedin_button)
        assertEquals(container.getString(R.string.settings_no_browser_app), ShadowToast.getTextOfLatestToast())
    }
}
