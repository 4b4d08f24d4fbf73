package com.telrero.dailyfixme.chat

import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.chat.ChatFragment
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
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatRoomTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() { server = Host.startServer() }

    @After
    fun tearDown() = server.stop()

    private val room get() = server.state.find("chats", ChatScreens.EMMA_LIAM_CHAT)!!["matrixRoomId"] as String

    /** J53: Emma opens her chat with Liam, sees his message, and sends one that reaches the room. */
    @Test
    fun sendsAndReceivesMessages() {
        StandInHomeserver.sendTextMessage(room, ChatScreens.userId(ChatScreens.LIAM), "Van is ready")
        val container = Host.signIn()
        val list = ChatScreens.openChatList(container)
        val rows = list.requireView().findViewById<RecyclerView>(R.id.chat_list_recycler_view)
        Host.tap(ChatScreens.rowWithText(rows, "Liam Okafor").findViewById(R.id.chat_list_container))
        Host.settle { Host.topFragment(container) is ChatFragment }
        val messages = Host.topFragment(container)!!.requireView().findViewById<RecyclerView>(R.id.chat_recycler_view)
        ChatScreens.rowWithText(messages, "Van is ready")

        Host.type(container, R.id.chat_box, "On my way")
        Host.tap(container, R.id.send_button)
        ChatScreens.rowWithText(messages, "On my way")
        Host.settle { StandInHomeserver.events(room).any { it.type == EventType.MESSAGE && it.senderId == ChatScreens.userId(ChatScreens.EMMA) } }
        val sent = StandInHomeserver.events(room).last { it.type == EventType.MESSAGE }
        assertEquals("On my way", sent.content["body"])
    }

    /** J53: a long press on her own message offers delete; once confirmed, the message is redacted in the room. */
    @Test
    fun deletesOwnMessage() {
        val eventId = StandInHomeserver.sendTextMessage(room, ChatScreens.userId(ChatScreens.EMMA), "Wrong van")
        val container = Host.signIn()
        val list = ChatScreens.openChatList(container)
        val rows = list.requireView().findViewById<RecyclerView>(R.id.chat_list_recycler_view)
        Host.tap(ChatScreens.rowWithText(rows, "Liam Okafor").findViewById(R.id.chat_list_container))
        Host.settle { Host.topFragment(container) is ChatFragment }
        val messages = Host.topFragment(container)!!.requireView().findViewById<RecyclerView>(R.id.chat_recycler_view)
        fun longClickable(v: View): View? = if (v.isLongClickable) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { longClickable(g.getChildAt(it)) } }
        longClickable(ChatScreens.rowWithText(messages, "Wrong van"))!!.performLongClick()
        Host.run(300)

        val popup = org.robolectric.Shadows.shadowOf(container.application).latestPopupWindow.contentView
        fun labelled(v: View, text: String): View? = if (v is android.widget.TextView && v.text == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { labelled(g.getChildAt(it), text) } }
        Host.tap(labelled(popup, container.getString(R.string.chat_delete_title))!!)
        Host.answer(Host.dialog()!!, DialogInterface.BUTTON_POSITIVE)

        Host.settle { StandInHomeserver.events(room).single { it.eventId == eventId }.redacted }
        assertTrue(StandInHomeserver.events(room).single { it.eventId == eventId }.redacted)
    }
}
