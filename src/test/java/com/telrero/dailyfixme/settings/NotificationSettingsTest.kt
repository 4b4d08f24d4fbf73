package com.telrero.dailyfixme.settings

import android.Manifest
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.notificationcenter.NotificationCenterFragment
import com.telrero.dailyfixme.scenes.settings.SettingsFragment
import com.telrero.dailyfixme.utils.SharedPrefUtil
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Notification settings by category, saved on the server, and the notification permission. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = Host.startServer()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Returns the categories of the first matching row, or null when the employee has none.
     */
    private fun categoriesOf(employeeUuid: String) =
        server.state.table("notificationSettings").firstOrNull { it["employeeUuid"] == employeeUuid }?.get("categories")

    /**
     * Waits for the save button to be enabled, so no switch is read before the screen is ready.
     */
    private fun openNotifications(account: Pair<String, String>): android.app.Activity {
        val container = openSettings(account)
        Host.tap(container, R.id.settings_notification_center_button)
        Host.settle { Host.topFragment(container) is NotificationCenterFragment && container.findViewById<View>(R.id.save).isEnabled }
        return container
    }

    @Test
    fun theSwitchesShowWhatTheServerKeepsAndSaveWhatIsChosen() {
        // Seeds categories 1, 3 and 9 for EMMA; the owner's saved list is later read back under
        // EMMA.
        server.state.insert("notificationSettings", mutableMapOf("employeeUuid" to EMMA, "categories" to listOf(1L, 3L, 9L)))
        val container = openNotifications(Host.OWNER)
        val texts = Host.visibleTexts(container.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Quote reminders", "Goals", "Habits", "Chat", "Checklists", "Surveys & polls")))
        fun switch(id: Int) = container.findViewById<SwitchCompat>(id)
        // With {1, 3, 9} stored, only the quote, goal and chat switches are on.
        assertEquals(listOf(true, false, true, false, true), listOf(R.id.quoteSwitch, R.id.premiumQuoteSwitch, R.id.goalSwitch, R.id.habitSwitch, R.id.chatSwitch).map { switch(it).isChecked })

        Host.tap(switch(R.id.quoteSwitch))
        Host.tap(switch(R.id.habitSwitch))
        Host.tap(container, R.id.save)
        Host.settle { Host.topFragment(container) is SettingsFragment }
        // Turning quote off and habit on turns {1, 3, 9} into [3, 4, 9], so quote maps to 1 and
        // habit to 4, and the list is stored in ascending order.
        assertEquals(listOf(3, 4, 9), categoriesOf(EMMA))
        // Turning the quote switch off also clears the local IsActiveQuotes flag.
        assertFalse(SharedPrefUtil.loadBoolean("IsActiveQuotes"))
    }

    @Test
    fun personalUsersGetOnlyTheirOwnCategories() {
        val container = openNotifications(ZOE)
        val texts = Host.visibleTexts(container.window.decorView)
        assertTrue(texts.contains("Fun facts"))
        // Company-only categories must not be shown to a personal account.
        assertFalse(texts.toString(), texts.contains("Chat") || texts.contains("Checklists"))
        Host.tap(container, R.id.save)
        Host.settle { Host.topFragment(container) is SettingsFragment }
        // With no stored row, saving the defaults stores all seven categories, [1, 2, 3, 4, 5, 6,
        // 7].
        assertEquals((1..7).toList(), categoriesOf(ZOE_UUID))
    }

    @Test
    fun withNotificationsTurnedOffTheWarningAsksForThePermission() {
        val container = openNotifications(Host.STAFF)
        val warning = container.findViewById<View>(R.id.notification_disabled_warning_container)
        assertEquals(View.VISIBLE, warning.visibility)
        assertTrue(Host.visibleTexts(warning).contains(container.getString(R.string.notification_center_disabled_warning)))
        Host.tap(warning)
        // The request must name exactly POST_NOTIFICATIONS.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(container).lastRequestedPermission.requestedPermissions.toList())

        // The permission is granted only after going back, so reopening the screen shows the
        // warning reacting to the new permission state.
        container.onBackPressed()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Host.tap(container, R.id.settings_notification_center_button)
        Host.settle { Host.topFragment(container) is NotificationCenterFragment && container.findViewById<View>(R.id.save).isEnabled }
        assertEquals(View.GONE, container.findViewById<View>(R.id.notification_disabled_warning_container).visibility)
    }

    @Test
    fun aRefusedLoadShowsTheServersMessageAndRetryLoadsAgain() {
        val container = openSettings(Host.OWNER)
        // the session has ended on the server
        val tokens = server.state.tokens.toMap()
        server.state.tokens.clear()
        Host.tap(container, R.id.settings_notification_center_button)
        Host.settle { container.findViewById<View>(R.id.retryLayout)?.visibility == View.VISIBLE }
        // The toast must carry the server's message word for word.
        assertEquals("Unauthenticated.", ShadowToast.getTextOfLatestToast())

        server.state.tokens.putAll(tokens)
        Host.tap(container, R.id.retry_button)
        // Retry with the tokens back must load the settings and show the content.
        Host.settle { container.findViewById<View>(R.id.nestedScrollView).visibility == View.VISIBLE }
        assertTrue(container.findViewById<SwitchCompat>(R.id.switch_checklists).isChecked)
    }

    companion object {
        const val EMMA = "e1000000-0000-4000-8000-000000000001"
        const val ZOE_UUID = "e3000000-0000-4000-8000-000000000002"
    }
}
