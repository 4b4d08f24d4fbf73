/*
 * Covers the two chat settings that the server or homeserver stores. On the first visit to the
 * chats, the security screen asks for a passphrase twice; the result is read from
 * StandInHomeserver's key-backup versions for EMMA, which stay empty after a mismatch. The
 * notification filter is changed with a switch, a start-time button and a day tick, then saved.
 * The stored chatNotificationFilters row is checked field by field once the confirmation toast
 * appears.
 */
package com.telrero.dailyfixme.chat

import android.content.DialogInterface
import android.view.View
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.chatsecurity.ChatSecurityFragment
import com.telrero.dailyfixme.scenes.chatsettings.ChatSettingsFragment
import com.telrero.dailyfixme.scenes.chatsettingsnotifications.ChatSettingsNotificationsFragment
import dailyfixme.host.Host
import dailyfixme.server.StandInServer
import org.gallarel.android.sdk.homeserver.StandInHomeserver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ChatSettingsTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() { server = Host.startServer() }

    @After
    fun tearDown() = server.stop()

    /** The first visit to the chats asks for a backup passphrase; mismatched entries are refused, matching ones create the key backup. */
    @Test
    fun backsUpMessageKeys() {
        val container = Host.signIn()
        ChatScreens.openDrawerItem(container, "Employee Chat")
        // The backup screen opens by itself on the first visit to the chats.
        Host.settle { Host.topFragment(container) is ChatSecurityFragment }

        Host.type(container, R.id.input_password, "Harbour-keys-9")
        Host.type(container, R.id.re_input_password, "Harbour-keys-8")
        Host.tap(container, R.id.confirm)
        val refused = Host.dialog()!!
        assertTrue(container.getString(R.string.invalid_password_mismatch) in Host.visibleTexts(refused.window!!.decorView))
        Host.answer(refused, DialogInterface.BUTTON_POSITIVE)
        // A mismatch must leave the homeserver without any key-backup version.
        assertEquals(emptyList<Pair<String, Int>>(), StandInHomeserver.keyBackupVersions(ChatScreens.userId(ChatScreens.EMMA)))

        // Only the second field is typed again; the first still holds the earlier passphrase.
        Host.type(container, R.id.re_input_password, "Harbour-keys-9")
        Host.tap(container, R.id.confirm)
        Host.settle { StandInHomeserver.keyBackupVersions(ChatScreens.userId(ChatScreens.EMMA)).isNotEmpty() }
        val done = Host.dialog()!!
        assertTrue(container.getString(R.string.backup_successfully_created) in Host.visibleTexts(done.window!!.decorView))
    }

    /** Chat settings → notifications: turning the filter on, moving the start a quarter hour later and ticking Monday saves it on the server. */
    @Test
    fun savesTheChatNotificationFilter() {
        val container = Host.signIn()
        ChatScreens.openDrawerItem(container, "Chat settings")
        Host.settle { Host.topFragment(container) is ChatSettingsFragment }
        Host.tap(container, R.id.button_chat_notifications)
        Host.settle { Host.topFragment(container) is ChatSettingsNotificationsFragment }
        Host.settle { container.findViewById<View>(R.id.button_save_notification_schedule).visibility == View.VISIBLE }

        // The stored filter ends up enabled, so this tap turns the switch on.
        Host.tap(container, R.id.switch_notifications)
        // Each tap moves the start a quarter hour later: from 09:00 to the stored 09:15, with the
        // end left at 17:00.
        Host.tap(container, R.id.button_start_time_plus)
        // The tap goes to the icon's parent, which is the view that handles the tick.
        Host.tap(container.findViewById<View>(R.id.icon_checked_mon).parent as View)
        Host.tap(container, R.id.button_save_notification_schedule)

        Host.settle { ShadowToast.getTextOfLatestToast() == container.getString(R.string.chat_settings_notification_updated) }
        val filter = server.state.table("chatNotificationFilters").single { it["employeeUuid"] == ChatScreens.EMMA }
        assertEquals(true, filter["enabled"])
        assertEquals("09:15", filter["startTime"])
        assertEquals("17:00", filter["endTime"])
        // Days are stored as a list of Long numbers, with the ticked Monday as 1.
        assertEquals(listOf(1L), filter["daysOfTheWeek"])
    }
}
