package com.telrero.dailyfixme.chat

import android.content.DialogInterface
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import dailyfixme.host.Host
import dailyfixme.server.StandInServer
import org.gallarel.android.sdk.homeserver.StandInHomeserver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ChatListTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() { server = Host.startServer() }

    @After
    fun tearDown() = server.stop()

    /** The employee chat list shows the chat with Liam, his latest message and its unread count; a long press deletes it. */
    @Test
    fun chatListShowsLatestMessageAndDeletesChat() {
        // The room id comes from the server's chats row, and the message is sent as LIAM, so it
        // counts as one unread message for the user signed in by default.
        val room = server.state.find("chats", ChatScreens.EMMA_LIAM_CHAT)!!["matrixRoomId"] as String
        StandInHomeserver.sendTextMessage(room, ChatScreens.userId(ChatScreens.LIAM), "Van is ready")
        val container = Host.signIn()
        val list = ChatScreens.openChatList(container)
        val recycler = list.requireView().findViewById<RecyclerView>(R.id.chat_list_recycler_view)
        val row = ChatScreens.rowWithText(recycler, "Liam Okafor")
        // Both checks settle, because the row appears before its message text and unread count are
        // filled in.
        Host.settle { "Van is ready" in Host.visibleTexts(row) }
        Host.settle { row.findViewById<TextView>(R.id.unread_count).text == "1" }

        // The long press goes to the inner chat_list_container, where the list's long-press
        // handling sits.
        row.findViewById<android.view.View>(R.id.chat_list_container).performLongClick()
        val dialog = Host.dialog()!!
        assertTrue(Host.visibleTexts(dialog.window!!.decorView).contains(container.getString(R.string.delete_chat)))
        Host.answer(dialog, DialogInterface.BUTTON_POSITIVE)
        Host.settle { server.state.find("chats", ChatScreens.EMMA_LIAM_CHAT) == null }
        assertNull(server.state.find("chats", ChatScreens.EMMA_LIAM_CHAT))
        // Deletion also empties the room's membership on the homeserver, not only the server row.
        assertEquals(emptyList<String>(), StandInHomeserver.joinedMemberIds(room))
    }

    /** While no room holds a message, the list still shows the chats that the server returned. */
    @Test
    fun chatListShowsWhileNoRoomHoldsAMessage() {
        val container = Host.signIn()
        val list = ChatScreens.openChatList(container)
        val recycler = list.requireView().findViewById<RecyclerView>(R.id.chat_list_recycler_view)
        ChatScreens.rowWithText(recycler, "Liam Okafor")
        // No room holds a message here, yet the list must still become visible with the chats the
        // server returned.
        Host.settle { recycler.visibility == android.view.View.VISIBLE }
    }

    /** A member who does not own a group chat cannot delete it: the server's refusal shows, and the chat stays. */
    @Test
    fun onlyTheOwnerDeletesAGroupChat() {
        // The group row is kept as a map so that contains() can compare it by equality once the
        // deletion has been refused.
        val group = server.state.find("chats", ChatScreens.SITE_CREW_CHAT)!!
        StandInHomeserver.sendTextMessage(group["matrixRoomId"] as String, ChatScreens.userId(ChatScreens.EMMA), "Crane booked")
        // STAFF is a member of the group but not its owner.
        val container = Host.signIn(Host.STAFF)
        val list = ChatScreens.openChatList(container)
        val recycler = list.requireView().findViewById<RecyclerView>(R.id.chat_list_recycler_view)
        ChatScreens.rowWithText(recycler, "Site crew").findViewById<android.view.View>(R.id.chat_list_container).performLongClick()
        Host.answer(Host.dialog()!!, DialogInterface.BUTTON_POSITIVE)

        // The toast shows the server's refusal text exactly as sent.
        Host.settle { ShadowToast.getTextOfLatestToast() == "Only the owner of a group chat can delete it." }
        assertTrue(server.state.table("chats").contains(group))
    }
}
