package com.telrero.dailyfixme.chat

import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.database.DatabaseSingleton
import com.telrero.dailyfixme.scenes.chat.ChatFragment
import com.telrero.dailyfixme.scenes.chat.ChatSelectAttachmentBottomSheetFragment
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import dailyfixme.host.Host
import dailyfixme.server.StandInServer
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.homeserver.StandInHomeserver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatRoomTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() { server = Host.startServer() }

    @After
    fun tearDown() = server.stop()

    /** Opens Emma's chat with Liam from the employee chat list; returns its messages. */
    private fun openChatWithLiam(container: LoggedInContainerActivity): RecyclerView {
        // Opens the chat list, then taps the container view inside Liam's row.
        val list = ChatScreens.openChatList(container)
        val rows = list.requireView().findViewById<RecyclerView>(R.id.chat_list_recycler_view)
        Host.tap(ChatScreens.rowWithText(rows, "Liam Okafor").findViewById(R.id.chat_list_container))
        Host.settle { Host.topFragment(container) is ChatFragment }
        return Host.topFragment(container)!!.requireView().findViewById(R.id.chat_recycler_view)
    }

    /** Long-presses the message [message] and taps the menu item labelled [item]. */
    private fun chooseFromMenu(container: LoggedInContainerActivity, messages: RecyclerView, message: String, item: Int) {
        // A depth-first search for the first long-clickable view, starting with the row itself,
        // because the long press may be handled by a view nested inside the row.
        fun longClickable(v: View): View? = if (v.isLongClickable) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { longClickable(g.getChildAt(it)) } }
        // Finds the TextView whose text equals the label exactly, searching the popup's content in
        // the same depth-first way.
        fun labelled(v: View, text: String): View? = if (v is android.widget.TextView && v.text == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { labelled(g.getChildAt(it), text) } }
        longClickable(ChatScreens.rowWithText(messages, message))!!.performLongClick()
        // Gives the popup time to appear before it is read as the shadow application's latest
        // popup window.
        Host.run(300)
        val popup = org.robolectric.Shadows.shadowOf(container.application).latestPopupWindow.contentView
        Host.tap(labelled(popup, container.getString(item))!!)
    }

    /**
     * A getter, so every use reads the chat record again, and it fails at !! if the chat is
     * missing.
     */
    private val room get() = server.state.find("chats", ChatScreens.EMMA_LIAM_CHAT)!!["matrixRoomId"] as String

    /** Emma opens her chat with Liam, sees his message, and sends one that reaches the room. */
    @Test
    fun sendsAndReceivesMessages() {
        // Posted to the room before sign-in, so the chat's first load has to show it.
        StandInHomeserver.sendTextMessage(room, ChatScreens.userId(ChatScreens.LIAM), "Van is ready")
        val container = Host.signIn()
        val messages = openChatWithLiam(container)
        ChatScreens.rowWithText(messages, "Van is ready")

        Host.type(container, R.id.chat_box, "On my way")
        Host.tap(container, R.id.send_button)
        ChatScreens.rowWithText(messages, "On my way")
        // Waits for any message event sent by Emma, then checks the body of the last message
        // event.
        Host.settle { StandInHomeserver.events(room).any { it.type == EventType.MESSAGE && it.senderId == ChatScreens.userId(ChatScreens.EMMA) } }
        val sent = StandInHomeserver.events(room).last { it.type == EventType.MESSAGE }
        assertEquals("On my way", sent.content["body"])
    }

    /** A long press on her own message offers delete; once confirmed, the message is redacted in the room. */
    @Test
    fun deletesOwnMessage() {
        // The event ID is kept so this exact event can be found again after the delete.
        val eventId = StandInHomeserver.sendTextMessage(room, ChatScreens.userId(ChatScreens.EMMA), "Wrong van")
        val container = Host.signIn()
        val messages = openChatWithLiam(container)
        chooseFromMenu(container, messages, "Wrong van", R.string.chat_delete_title)
        // Delete asks for confirmation, and the positive button goes ahead with it.
        Host.answer(Host.dialog()!!, DialogInterface.BUTTON_POSITIVE)

        Host.settle { StandInHomeserver.events(room).single { it.eventId == eventId }.redacted }
        assertTrue(StandInHomeserver.events(room).single { it.eventId == eventId }.redacted)
    }

    /** From the long-press menu Emma edits her own message and replies to Liam's; the room gets the edit and the reply. */
    @Test
    fun editsOwnMessageAndRepliesToLiam() {
        val liams = StandInHomeserver.sendTextMessage(room, ChatScreens.userId(ChatScreens.LIAM), "Van is ready")
        val emmas = StandInHomeserver.sendTextMessage(room, ChatScreens.userId(ChatScreens.EMMA), "Leaving at 9")
        val container = Host.signIn()
        val messages = openChatWithLiam(container)

        chooseFromMenu(container, messages, "Leaving at 9", R.string.chat_edit_message)
        // Choosing edit puts the message's current text into the chat box.
        assertEquals("Leaving at 9", container.findViewById<android.widget.EditText>(R.id.chat_box).text.toString())
        Host.type(container, R.id.chat_box, "Leaving at 10")
        Host.tap(container, R.id.send_button)
        Host.settle { StandInHomeserver.events(room).any { it.content["m.new_content"] != null } }
        val edit = StandInHomeserver.events(room).single { it.content["m.new_content"] != null }
        assertEquals("Leaving at 10", (edit.content["m.new_content"] as Map<*, *>)["body"])
        // This is a Matrix edit: the new text sits under m.new_content, and an m.replace relation
        // points at Emma's original event.
        assertEquals(mapOf("rel_type" to "m.replace", "event_id" to emmas), edit.content["m.relates_to"])
        ChatScreens.rowWithText(messages, "Leaving at 10")
        // the list cross-fades the edited row: the old one fades out
        Host.settle { "Leaving at 9" !in Host.visibleTexts(messages) }

        chooseFromMenu(container, messages, "Van is ready", R.string.chat_reply)
        Host.type(container, R.id.chat_box, "Thanks")
        Host.tap(container, R.id.send_button)
        // Waits for an event that carries a reply relation, and that relation must point only at
        // Liam's event ID.
        Host.settle { StandInHomeserver.events(room).any { (it.content["m.relates_to"] as? Map<*, *>)?.get("m.in_reply_to") != null } }
        val reply = StandInHomeserver.events(room).last { it.type == EventType.MESSAGE }
        assertEquals(mapOf("m.in_reply_to" to mapOf("event_id" to liams)), reply.content["m.relates_to"])
        // The reply row quotes the message it answers.
        assertTrue("Van is ready" in Host.visibleTexts(ChatScreens.rowWithText(messages, "Thanks")))
    }

    /** Liam's two messages reach Emma in one sync (the homeserver was out of reach): the room keeps one read receipt of his. */
    @Test
    fun keepsOneReadReceiptPerPerson() {
        val container = Host.signIn()
        openChatWithLiam(container)
        // Both messages are sent while the homeserver is unreachable, so they reach Emma together
        // once it is reachable again.
        StandInHomeserver.reachable = false
        val first = StandInHomeserver.sendTextMessage(room, ChatScreens.userId(ChatScreens.LIAM), "Van is ready")
        val second = StandInHomeserver.sendTextMessage(room, ChatScreens.userId(ChatScreens.LIAM), "Keys are in it")
        StandInHomeserver.reachable = true
        val dao = DatabaseSingleton.getInstance(container).chatReadReceiptsDao()
        // The receipt query runs on the IO dispatcher inside runBlocking, and a missing row counts
        // as no receipts.
        fun liams() = runBlocking(Dispatchers.IO) { dao.getReadReceipts(room)?.parsedReceipts.orEmpty() }
            .filter { it.mxUserId == ChatScreens.userId(ChatScreens.LIAM) }
        // Waits for a receipt of Liam's on either message. run(500) then gives any second receipt
        // time to appear before the count must be exactly one.
        Host.settle { liams().any { it.eventId == first || it.eventId == second } }
        Host.run(500)
        assertEquals(1, liams().size)
    }

    /** The attachment sheet is open when the device rotates: the chat comes back with the sheet still open. */
    @Test
    fun attachmentSheetSurvivesRotation() {
        val container = Host.signIn()
        openChatWithLiam(container)
        Host.tap(container, R.id.button_add_attachments)
        val chat = Host.topFragment(container) as ChatFragment
        // The sheet is a child of the chat fragment, so that is where the test looks for it.
        Host.settle { chat.childFragmentManager.fragments.any { it is ChatSelectAttachmentBottomSheetFragment } }

        // the activity is made again from its saved state; Robolectric lays out the new window as it
        // shows it, so frames run at once meanwhile
        org.robolectric.shadows.ShadowChoreographer.setPaused(false)
        // recreate rebuilds the activity from its saved state, and the new instance is found
        // afterwards among the resumed activities.
        container.recreate()
        Host.run(500)
        // single requires exactly one resumed logged-in container, which is the rebuilt one.
        val restored = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<LoggedInContainerActivity>().single()
        val restoredChat = restored.supportFragmentManager.fragments.filterIsInstance<ChatFragment>().single()
        // The restored sheet has to be among the restored chat's child fragments.
        assertTrue(restoredChat.childFragmentManager.fragments.any { it is ChatSelectAttachmentBottomSheetFragment })
    }
}
