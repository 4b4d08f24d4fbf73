/*
 * Drives DfmFirebaseMessagingService with RemoteMessage data maps and checks the notifications it
 * posts through Robolectric's NotificationManager shadow. Each test starts a StandInServer and
 * grants POST_NOTIFICATIONS first, so posting is not stopped by the permission, and the server is
 * stopped afterwards. deliver runs the service on its own thread and waits for that thread to end
 * before posted reads the shadow. The notice test then follows the notification's content and
 * delete intents into the container activity and the dismissal receiver, and ends by checking the
 * server's noticeReads table.
 */
package com.telrero.dailyfixme.settings

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import com.telrero.dailyfixme.DfmFirebaseMessagingService
import com.telrero.dailyfixme.NotificationDismissalBroadcastReceiver
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.scenes.drawer.DrawerFragment
import dailyfixme.host.Host
import dailyfixme.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push messages, delivered as Firebase delivers them, post notifications that open their screens. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationsTest {
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = Host.startServer()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun tearDown() = server.stop()

    /** Firebase calls the service off the main thread. */
    private fun deliver(vararg data: Pair<String, String>) {
        val service = Robolectric.setupService(DfmFirebaseMessagingService::class.java)
        // The thread is started at once by apply, and Host.settle is given its liveness, so the
        // service has finished posting before any assertion reads the notification manager.
        val delivery = Thread { service.onMessageReceived(RemoteMessage(mapOf(*data))) }.apply { start() }
        Host.settle { !delivery.isAlive }
    }

    /**
     * Notifications with the FLAG_GROUP_SUMMARY bit are left out, so single() in a test counts
     * only the message's own notification and never a summary.
     */
    private fun posted(): List<Notification> = shadowOf(app.getSystemService(NotificationManager::class.java))
        .allNotifications.filter { it.flags and Notification.FLAG_GROUP_SUMMARY == 0 }

    @Test
    fun aNoticePushOpensTheNoticeboardAndItsDismissalMarksTheNoticeSeen() {
        Host.signIn(Host.STAFF)
        val notice = "b1000000-0000-4000-8000-000000000001"
        deliver("title_loc_key" to "New notice", "body_loc_key" to "The yard closes early on Friday",
            "click_action" to "NewNoticeboardPost", "uuid" to notice, "typeIdentifier" to "1")
        val notification = posted().single()
        assertEquals("New notice", notification.extras.getString(Notification.EXTRA_TITLE))

        // savedIntent is the Intent the PendingIntent was built from, so the tap can be replayed
        // by building the activity with it.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(LoggedInContainerActivity::class.java.name, tap.component!!.className)
        val opened = Robolectric.buildActivity(LoggedInContainerActivity::class.java, tap).setup().get()
        Host.settle { Host.topFragment(opened) is DrawerFragment }

        // The delete intent is handed straight to the receiver, standing for the user swiping the
        // notification away.
        NotificationDismissalBroadcastReceiver().onReceive(app, shadowOf(notification.deleteIntent).savedIntent)
        // The employee's uuid is looked up by access code, the first element of Host.STAFF, so it
        // can be matched against the read row.
        val liam = server.state.table("employees").single { it["accessCode"] == Host.STAFF.first }["uuid"]
        Host.settle { server.state.table("noticeReads").any { it["noticeUuid"] == notice && it["employeeUuid"] == liam } }
    }

    @Test
    fun messagesNotForThisUserOrWithoutABodyPostNothing() {
        Host.signIn(Host.STAFF)
        // a team goal reminder of another employee
        deliver("title_loc_key" to "Team goal", "body_loc_key" to "Log your steps",
            "click_action" to "TeamGoalPersonalReminder", "employeeUuid" to "e1000000-0000-4000-8000-000000000001")
        // no body key
        deliver("title_loc_key" to "New fun fact", "click_action" to "NewFunFact")
        // Both deliveries must be dropped: the first carries another employee's uuid and the
        // second has no body_loc_key.
        assertTrue(posted().isEmpty())
    }
}
