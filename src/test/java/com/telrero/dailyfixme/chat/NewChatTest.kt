/*
 * Covers starting chats from the chat list under Robolectric: a one-to-one client chat picked
 * through search, reopening the add screen, and contacting a leadership role. Each test gets a
 * fresh StandInServer and signs in through Host. It then opens a tab of the chat list by its label
 * with ChatScreens.openChatList and waits with Host.settle for each screen change. Results are
 * checked both on screen and in the server's chats table.
 */
package com.telrero.dailyfixme.chat

import android.widget.TextView
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.chat.ChatFragment
import com.telrero.dailyfixme.scenes.chataddlist.ChatAddFragment
import dailyfixme.host.Host
import dailyfixme.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NewChatTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() { server = Host.startServer() }

    @After
    fun tearDown() = server.stop()

    /** From the client chat list, Emma searches for Chloe, picks her and starts a chat, which opens. */
    @Test
    fun startsAChatWithAClient() {
        val container = Host.signIn()
        // Opens the list under the "Client Chat" label; the add button there opens
        // ChatAddFragment.
        ChatScreens.openChatList(container, "Client Chat")
        Host.tap(container, R.id.add_chat)
        Host.settle { Host.topFragment(container) is ChatAddFragment }
        val people = Host.topFragment(container)!!.requireView().findViewById<RecyclerView>(R.id.chat_add_list_recycler_view)
        // Waits until loading_chat_add is GONE, so the search filters the fetched people.
        Host.settle { container.findViewById<android.view.View>(R.id.loading_chat_add).visibility == android.view.View.GONE }
        // A lowercase fragment of the first name is enough to find the row.
        Host.type(container, R.id.search, "chl")
        Host.tap(ChatScreens.rowWithText(people, "Chloe Martin").findViewById(R.id.chat_list_container))
        // Pressing add_chat with a row selected creates the chat and opens it.
        Host.tap(container, R.id.add_chat)

        Host.settle { Host.topFragment(container) is ChatFragment }
        // single fails unless exactly one client chat exists, so no extra chat was created.
        val chat = server.state.table("chats").single { it["isClient"] == true }
        assertEquals(true, chat["isClient"])
        // Members are listed in order: the signed-in user first, then the person picked.
        assertEquals(listOf(ChatScreens.EMMA, ChatScreens.CHLOE), (chat["members"] as List<Map<*, *>>).map { it["employeeUuid"] })
        // The chat's title is the other person's name.
        Host.settle { Host.topFragment(container)!!.requireView().findViewById<TextView>(R.id.toolbar_title).text == "Chloe Martin" }
    }

    /** Opened a second time, "add chat" lists the colleagues that it fetched, with no search. */
    @Test
    fun addChatASecondTimeListsTheColleagues() {
        val container = Host.signIn()
        ChatScreens.openChatList(container, "Client Chat")
        // Two rounds. The second goes back first and waits for the add screen to be gone, so a new
        // ChatAddFragment opens.
        repeat(2) { time ->
            if (time > 0) {
                Host.tap(container, R.id.back_button)
                Host.settle { Host.topFragment(container) !is ChatAddFragment }
            }
            Host.tap(container, R.id.add_chat)
            Host.settle { Host.topFragment(container) is ChatAddFragment }
            val people = Host.topFragment(container)!!.requireView().findViewById<RecyclerView>(R.id.chat_add_list_recycler_view)
            // No search is typed, so the row must come from the fetched list alone, in both
            // rounds.
            ChatScreens.rowWithText(people, "Chloe Martin")
        }
    }

    /** Liam contacts the leadership role "Wellbeing lead": its leader Emma is listed, and a tap starts a chat with her in that role. */
    @Test
    fun contactsALeadershipRole() {
        // Signs in as Host.STAFF and opens the list under the role's label.
        val container = Host.signIn(Host.STAFF)
        val list = ChatScreens.openChatList(container, "Wellbeing lead")
        // The add button is looked up in that list fragment's own view.
        Host.tap(list.requireView().findViewById<View>(R.id.add_chat))
        // SupportFragment is matched by its class's simple name.
        Host.settle { Host.topFragment(container)?.javaClass?.simpleName == "SupportFragment" }
        // The role's leaders are listed in offline_list, and tapping a leader's row starts the
        // chat.
        val leaders = Host.topFragment(container)!!.requireView().findViewById<RecyclerView>(R.id.offline_list)
        Host.tap(ChatScreens.rowWithText(leaders, "Emma").findViewById(R.id.container))

        Host.settle { Host.topFragment(container) is ChatFragment }
        // Exactly one chat carries a leadershipRoleUuid, and it must be the role's uuid, so the
        // chat is tied to the role.
        val chat = server.state.table("chats").single { it["leadershipRoleUuid"] != null }
        assertEquals("a1000000-0000-4000-8000-000000000001", chat["leadershipRoleUuid"])
    }
}
