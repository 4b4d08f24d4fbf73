/*
 * Exercises the noticeboard under Robolectric against a StandInServer: reading and searching
 * boards, the unread count and launcher badge, push delivery, composing, editing and deleting
 * notices, attachments, images and emoji reactions. Tests sign in as staff, owner or client, reach
 * the board through the board helper and drive the UI with Host taps, typing and dialog answers.
 * Wherever work finishes asynchronously they wait with Host.settle. What the app sent is checked
 * in server.state tables and uploads; what it showed is checked in rows, toasts, popups and
 * broadcast intents. compose and post split writing a notice into opening the screen and
 * submitting it.
 */
package com.telrero.dailyfixme.business

import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.habits.Gallery
import com.telrero.dailyfixme.scenes.noticeboard.NoticeboardFragment
import com.telrero.dailyfixme.scenes.noticecompose.NoticeComposeFragment
import com.telrero.dailyfixme.scenes.noticedetail.NoticeDetailFragment
import com.telrero.dailyfixme.scenes.noticereactions.NoticeReactionsFragment
import dailyfixme.host.Host
import dailyfixme.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The noticeboard, composing notices, reactions. */
@RunWith(RobolectricTestRunner::class)
class NoticeboardTest {
    @get:Rule val files = TemporaryFolder()
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = Host.startServer()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Opens the Noticeboard drawer item and returns the fragment together with its notices
     * recycler, so callers can check the fragment's own views and the rows.
     */
    private fun board(container: com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity): Pair<NoticeboardFragment, RecyclerView> {
        val board = BusinessScreens.openDrawerItem(container, "Noticeboard") as NoticeboardFragment
        val list = board.requireView().findViewById<RecyclerView>(R.id.ns_notifications_recycler)
        return board to list
    }

    /** A staff member's unread count, the board, a search, and opening a notice. */
    @Test
    fun staffReadsTheEmployeeBoard() {
        val container = Host.signIn(Host.STAFF)
        val badge = container.findViewById<TextView>(R.id.nav_unread_badge)
        // The unread badge becomes visible only once the count has loaded, and the staff user
        // starts with two unread notices.
        Host.settle { badge.visibility == View.VISIBLE }
        assertEquals("2", badge.text.toString())

        val (board, list) = board(container)
        BusinessScreens.rowWithText(list, "New safety boots")
        assertTrue("Harbour clean-up day" in BusinessScreens.rowTexts(list))
        // The client-board notice is not on the employee board that staff see.
        assertFalse("Holiday opening hours" in BusinessScreens.rowTexts(list))
        // no post permission: neither the board toggle nor the add button
        assertEquals(View.GONE, board.requireView().findViewById<View>(R.id.noti_board_toggle_container).visibility)
        assertEquals(View.GONE, board.requireView().findViewById<View>(R.id.noti_add_notification_button).visibility)
        // reading the board reads its notices
        Host.settle { server.state.table("noticeReads").count { it["employeeUuid"] == BusinessScreens.LIAM } == 2 }

        Host.type(container, R.id.search, "boots")
        // The search narrows the rows as it is typed, so the check waits until the matching notice
        // is present and the other is gone.
        Host.settle { BusinessScreens.rowTexts(list).let { "New safety boots" in it && "Harbour clean-up day" !in it } }
        Host.type(container, R.id.search, "ferry")
        val empty = board.requireView().findViewById<TextView>(R.id.emptyText)
        // A query that matches nothing shows emptyText with the no-results string instead of
        // leaving the list bare.
        Host.settle { empty.visibility == View.VISIBLE }
        assertEquals(container.getString(R.string.noticeboard_no_search_results), empty.text.toString())
        // searchEndIcon clears the search, bringing back the clean-up notice that is tapped next.
        Host.tap(board.requireView().findViewById<View>(R.id.searchEndIcon))
        Host.tap(BusinessScreens.rowWithText(list, "Harbour clean-up day").findViewById<View>(R.id.notice_card))
        Host.settle { Host.topFragment(container) is NoticeDetailFragment }
        // The attachment's file name appears once the detail has loaded, and opening the notice
        // also logs a businessNoticeOpened event for the reader.
        Host.settle { "clean-up-route.pdf" in Host.visibleTexts(Host.topFragment(container)!!.requireView()) }
        Host.settle { server.state.table("eventLogs").any { it["eventType"] == "businessNoticeOpened" && it["employeeUuid"] == BusinessScreens.LIAM } }
    }

    /** The unread count goes on the app's launcher icon as a badge (the launcher's broadcast). */
    @Test
    fun theUnreadCountBadgesTheLauncherIcon() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        Host.signIn(Host.STAFF)
        // A local function, so each call re-reads the broadcasts sent so far; only intents
        // addressed to Host.LAUNCHER count.
        fun badges() = org.robolectric.Shadows.shadowOf(app).broadcastIntents.filter { it.`package` == Host.LAUNCHER }
        // The default of -1 means an intent without the extra never matches.
        Host.settle { badges().any { it.getIntExtra("badge_count", -1) == 2 } }
        // The last launcher broadcast is checked for its action, this app's package name and the
        // launcher activity's class name.
        val badge = badges().last()
        assertEquals("me.leolin.shortcutbadger.BADGE_COUNT_UPDATE", badge.action)
        assertEquals(app.packageName, badge.getStringExtra("badge_count_package_name"))
        assertEquals(Host.launcherIntent().component!!.className, badge.getStringExtra("badge_count_class_name"))
    }

    /** A notice push, delivered as Firebase delivers it (off the main thread), refreshes the count and the badge. */
    @Test
    fun aNoticePushRaisesTheUnreadCountAndTheBadge() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // Granted up front so that posting a notification when the push arrives is allowed.
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val container = Host.signIn(Host.STAFF)
        val badge = container.findViewById<TextView>(R.id.nav_unread_badge)
        // Waiting for the starting count of two first makes sure the rise to three below comes
        // from the push.
        Host.settle { badge.text.toString() == "2" }
        // the owner posts a notice for the employees
        val owner = server.state.table("employees").single { it["accessCode"] == Host.OWNER.first }
        val notice = server.state.insert("notices", mutableMapOf("companyUuid" to owner["companyUuid"], "employeeUuid" to owner["uuid"],
            "posterType" to "company", "created_at" to dailyfixme.server.isoNow(), "subject" to "Crane inspection", "message" to "Tuesday 8am",
            "postType" to "text", "readerType" to "employee"))
        // setupService creates the service and runs its onCreate. The message is then handed to
        // onMessageReceived on a new thread rather than on the main looper.
        val service = org.robolectric.Robolectric.setupService(com.telrero.dailyfixme.DfmFirebaseMessagingService::class.java)
        // The data carries the inserted notice's uuid under uuid, together with the title, body,
        // click and type keys.
        Thread { service.onMessageReceived(com.google.firebase.messaging.RemoteMessage(mapOf("title_loc_key" to "New notice",
            "body_loc_key" to "Crane inspection", "click_action" to "NewNoticeboardPost", "uuid" to notice["uuid"].toString(), "typeIdentifier" to "1"))) }.start()
        Host.settle { badge.text.toString() == "3" }
        // The newest launcher broadcast has to carry three, so an earlier broadcast of two does
        // not pass.
        Host.settle { org.robolectric.Shadows.shadowOf(app).broadcastIntents.last { it.`package` == Host.LAUNCHER }.getIntExtra("badge_count", -1) == 3 }
    }

    /** Posters switch between the employee and the client board with the board toggle they are shown. */
    @Test
    fun postersSwitchBetweenEmployeeAndClientBoards() {
        val container = Host.signIn(Host.OWNER)
        val (board, list) = board(container)
        // The owner may post, so the toggle between the employee and client boards is shown.
        assertEquals(View.VISIBLE, board.requireView().findViewById<View>(R.id.noti_board_toggle_container).visibility)
        BusinessScreens.rowWithText(list, "Harbour clean-up day")
        // After switching to the client board, the same recycler shows client notices only.
        Host.tap(container, R.id.noti_client_board)
        BusinessScreens.rowWithText(list, "Holiday opening hours")
        assertFalse("Harbour clean-up day" in BusinessScreens.rowTexts(list))
    }

    /** A client reads the client board; the employee boards by name are refused to non-posters. */
    @Test
    fun clientsReadTheClientBoardAndOnlyPostersReadBoardsByName() {
        val container = Host.signIn(Host.CLIENT)
        val (_, list) = board(container)
        BusinessScreens.rowWithText(list, "Holiday opening hours")
        assertFalse("New safety boots" in BusinessScreens.rowTexts(list))
        // The client's bearer token is the key in server.state.tokens whose value is
        // BusinessScreens.CHLOE; first throws if no such entry exists.
        val token = server.state.tokens.entries.first { it.value == BusinessScreens.CHLOE }.key
        val connection = java.net.URL(server.baseUrl + "/noticeboard/notices/employees").openConnection() as java.net.HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
        // Reading responseCode sends the request. The employee board asked for by name must be
        // refused with 403 to this non-poster.
        assertEquals(403, connection.responseCode)
    }

    /** A new notice with a file attachment, uploaded to the URL the server hands out. */
    @Test
    fun ownerPostsANoticeWithAnAttachment() {
        val container = compose()

        Host.tap(container, R.id.nc_attachment_button)
        // The file is written into the temporary folder just before it is picked, so the uploaded
        // bytes can be compared with its exact content.
        BusinessScreens.pick(container, java.io.File(files.root, "rota.pdf").apply { writeText("%PDF rota") })
        Host.settle { "rota.pdf" in Host.visibleTexts(container.findViewById(R.id.recycler_attachments)) }
        post(container, "Quay repaired", "The east quay is open again.")

        BusinessScreens.rowWithText(list(container), "Quay repaired")
        val notice = server.state.table("notices").first { it["subject"] == "Quay repaired" }
        // A notice posted from the default board is for employees.
        assertEquals("employee", notice["readerType"])
        // The attachment record can appear after the notice itself, so it is waited for before
        // single fetches it.
        Host.settle { server.state.table("noticeAttachments").any { it["noticeUuid"] == notice["uuid"] } }
        val attachment = server.state.table("noticeAttachments").single { it["noticeUuid"] == notice["uuid"] }
        assertEquals("rota.pdf", attachment["filename"])
        // The upload is looked up by the last path segment of s3Url, the key the test reads
        // uploads by; its bytes must equal what was written to the file.
        assertEquals("%PDF rota", String(server.state.uploads[(attachment["s3Url"] as String).substringAfterLast("/")]!!))
    }

    /** A notice with an image from the gallery, uploaded before the post is finalised. */
    @Test
    @Config(shadows = [Gallery.Dup::class])
    fun ownerPostsANoticeWithAnImage() {
        val container = compose()

        Host.tap(container, R.id.nc_choose_media_button)
        Gallery.pick(container)
        // The image is uploaded as soon as it is picked, before posting. The wait is first for the
        // PHOTO bytes among the uploads and then for the loading overlay to go.
        Host.settle { server.state.uploads.values.any { it.contentEquals(Gallery.PHOTO) } }
        Host.settle { container.findViewById<View>(R.id.notice_media_load_overlay).visibility == View.GONE }
        post(container, "Quay at dawn", "The new lights are up.")

        val row = BusinessScreens.rowWithText(list(container), "Quay at dawn")
        // The thumbnail may load after the row is bound, hence the wait for a drawable.
        Host.settle { row.findViewById<ImageView>(R.id.notice_thumbnail).drawable != null }
        val notice = server.state.table("notices").single { it["subject"] == "Quay at dawn" }
        assertEquals("image", notice["postType"])
        // The upload key is the last segment of the notice's image URL, and its bytes must be the
        // picked photo.
        val key = ((notice["image"] as Map<*, *>)["imageUrl"] as String).substringAfterLast("/")
        assertTrue(server.state.uploads[key]!!.contentEquals(Gallery.PHOTO))
    }

    /** The owner on the notice compose screen, opened from the board's add button. */
    private fun compose(): com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity {
        val container = Host.signIn(Host.OWNER)
        val (_, list) = board(container)
        BusinessScreens.rowWithText(list, "Harbour clean-up day")
        Host.tap(container, R.id.noti_add_notification_button)
        Host.settle { Host.topFragment(container) is NoticeComposeFragment }
        return container
    }

    /** Fills in the notice's subject and message, saves and confirms the post. */
    private fun post(container: android.app.Activity, subject: String, message: String) {
        Host.type(container, R.id.notice_input_subject, subject)
        Host.type(container, R.id.notice_input_message, message)
        Host.tap(container, R.id.nc_save_button)
        Host.answer(Host.dialog()!!, DialogInterface.BUTTON_POSITIVE)
    }

    /** The popup window the app showed last. */
    private fun popup() = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow!!

    /**
     * Waits until the drawer's content is the noticeboard again and returns its recycler, so a
     * view from a replaced fragment is never reused.
     */
    private fun list(container: com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity): RecyclerView {
        Host.settle { BusinessScreens.content(container) is NoticeboardFragment }
        return BusinessScreens.content(container)!!.requireView().findViewById(R.id.ns_notifications_recycler)
    }

    /** A notice needs a subject and a message unless it carries media; edit and delete a notice. */
    @Test
    fun aTextNoticeNeedsBothFieldsAndPostersEditAndDeleteNotices() {
        val container = Host.signIn(Host.OWNER)
        val (_, first) = board(container)
        BusinessScreens.rowWithText(first, "Harbour clean-up day")
        Host.tap(container, R.id.noti_add_notification_button)
        Host.settle { Host.topFragment(container) is NoticeComposeFragment }
        Host.type(container, R.id.notice_input_subject, "Half a notice")
        Host.tap(container, R.id.nc_save_button)
        // With only a subject, the confirmed post is refused with a toast and nothing is stored.
        Host.answer(Host.dialog()!!, DialogInterface.BUTTON_POSITIVE)
        assertEquals(container.getString(R.string.notice_fill_all_fields), ShadowToast.getTextOfLatestToast())
        assertTrue(server.state.table("notices").none { it["subject"] == "Half a notice" })
        // Leaving the half-filled form asks for confirmation, and the positive answer discards it
        // and returns to the board.
        container.onBackPressed()
        Host.answer(Host.dialog()!!, DialogInterface.BUTTON_POSITIVE)

        var row = BusinessScreens.rowWithText(list(container), "New safety boots")
        // notice_update_background opens the compose screen on the existing notice, so saving
        // changes the stored notice with the fixed uuid instead of adding one.
        Host.tap(row.findViewById<View>(R.id.notice_update_background))
        Host.settle { Host.topFragment(container) is NoticeComposeFragment }
        Host.type(container, R.id.notice_input_subject, "New safety boots are in")
        Host.tap(container, R.id.nc_save_button)
        Host.answer(Host.dialog()!!, DialogInterface.BUTTON_POSITIVE)
        row = BusinessScreens.rowWithText(list(container), "New safety boots are in")
        assertEquals("New safety boots are in", server.state.find("notices", "b1000000-0000-4000-8000-000000000002")!!["subject"])

        // Deleting is not confirmed through a dialog here; the stored notice and its row must both
        // disappear.
        Host.tap(row.findViewById<View>(R.id.notice_delete_background))
        Host.settle { server.state.find("notices", "b1000000-0000-4000-8000-000000000002") == null }
        Host.settle { "New safety boots are in" !in BusinessScreens.rowTexts(list(container)) }
    }

    /** React with an emoji, see who reacted, take the reaction back. */
    @Test
    fun staffReactsToANoticeAndSeesWhoReacted() {
        val container = Host.signIn(Host.STAFF)
        val (_, list) = board(container)
        Host.tap(BusinessScreens.rowWithText(list, "New safety boots").findViewById<View>(R.id.button_add_reaction))
        val popup = popup()
        // The emoji is read from the first picker slot rather than written out, so the later
        // checks match whatever that slot shows.
        val heart = popup.contentView.findViewById<TextView>(R.id.emoji1).text.toString()
        Host.tap(popup.contentView.findViewById<View>(R.id.emoji1))
        Host.settle { server.state.table("noticeReactions").any { it["employeeUuid"] == BusinessScreens.LIAM && it["unicode"] == heart } }
        // Host.run(1000) is called before the row is checked for the new reaction.
        Host.run(1000)
        Host.settle { heart in Host.visibleTexts(BusinessScreens.rowWithText(list, "New safety boots")) }

        // the same emoji again takes the reaction back
        Host.tap(BusinessScreens.rowWithText(list, "New safety boots").findViewById<View>(R.id.button_add_reaction))
        Host.tap(popup().contentView.findViewById<View>(R.id.emoji1))
        Host.settle { server.state.table("noticeReactions").none { it["employeeUuid"] == BusinessScreens.LIAM && it["unicode"] == heart } }

        Host.tap(BusinessScreens.rowWithText(list, "Harbour clean-up day").findViewById<View>(R.id.card_emoji_reactions))
        Host.settle { Host.topFragment(container) is NoticeReactionsFragment }
        val people = container.findViewById<RecyclerView>(R.id.recycler_people)
        BusinessScreens.rowWithText(people, "Liam Okafor")
        // The escaped emoji is a reaction already held in the data for the clean-up notice and is
        // expected in the summary.
        assertTrue("\uD83D\uDC4D" in Host.visibleTexts(container.findViewById(R.id.recycler_reactions_summary)))
    }

    /** A reaction to a notice removed meanwhile fails with the app's message. */
    @Test
    fun aReactionToARemovedNoticeFails() {
        val container = Host.signIn(Host.STAFF)
        val (_, list) = board(container)
        val row = BusinessScreens.rowWithText(list, "New safety boots")
        // The notice is removed from the server state after its row is on screen, so the app still
        // offers a reaction to it. The server's refusal must surface as the failed_send_reaction
        // toast.
        server.state.table("notices").removeAll { it["subject"] == "New safety boots" }
        Host.tap(row.findViewById<View>(R.id.button_add_reaction))
        Host.tap(popup().contentView.findViewById<View>(R.id.emoji2))
        Host.settle { ShadowToast.getTextOfLatestToast() == container.getString(R.string.failed_send_reaction) }
    }
}
