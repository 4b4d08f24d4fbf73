/*
 * Drives the signed-in app through a group chat's edit screens under Robolectric and checks the
 * results in StandInServer's state and in the homeserver room. Each test sends a message into the
 * group's room, signs in, and calls openGroup to reach the ChatFragment. That fragment instance is
 * kept so later steps can check that editing returns to the same screen. Taps and typing go
 * through Host, and every asynchronous outcome is awaited with Host.settle before it is asserted.
 * The group record is fetched from server.state once and read again on each poll.
 */
package com.telrero.dailyfixme.chat

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.chat.ChatFragment
import com.telrero.dailyfixme.scenes.chataddlist.ChatAddFragment
import com.telrero.dailyfixme.scenes.chatchangeowner.ChatSelectNewAdminFragment
import com.telrero.dailyfixme.scenes.drawer.DrawerFragment
import com.telrero.dailyfixme.scenes.chatedit.ChatEditFragment
import com.telrero.dailyfixme.scenes.chatgroupmember.ChatGroupMemberFragment
import android.content.DialogInterface
import dailyfixme.host.Host
import dailyfixme.server.StandInServer
import org.gallarel.android.sdk.homeserver.StandInHomeserver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GroupChatTest {
    /**
     * A new server for each test, started before it and stopped after, so state that one test
     * changes never reaches the next.
     */
    private lateinit var server: StandInServer

    @Before
    fun setUp() { server = Host.startServer() }

    @After
    fun tearDown() = server.stop()

    /**
     * Opens the chat list, taps the row showing the group's name and waits until a ChatFragment is
     * on top. Callers use the returned instance to check later, with ===, that they are back on
     * this same screen rather than a new one.
     */
    private fun openGroup(container: com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity): ChatFragment {
        val list = ChatScreens.openChatList(container)
        val rows = list.requireView().findViewById<RecyclerView>(R.id.chat_list_recycler_view)
        Host.tap(ChatScreens.rowWithText(rows, "Site crew").findViewById(R.id.chat_list_container))
        Host.settle { Host.topFragment(container) is ChatFragment }
        return Host.topFragment(container) as ChatFragment
    }

    /** The owner renames the group; then removing a member below three is refused with the app's message. */
    @Test
    fun ownerRenamesGroupAndCannotShrinkItBelowThree() {
        val group = server.state.find("chats", ChatScreens.SITE_CREW_CHAT)!!
        // The message is sent before sign-in, so it is already in the room when the app first
        // loads.
        StandInHomeserver.sendTextMessage(group["matrixRoomId"] as String, ChatScreens.userId(ChatScreens.LIAM), "Crane booked")
        val container = Host.signIn()
        val chat = openGroup(container)

        // The owner's edit button opens ChatEditFragment, and done saves the typed name.
        Host.tap(container, R.id.edit_chat)
        Host.settle { Host.topFragment(container) is ChatEditFragment }
        Host.type(container, R.id.group_chat_input, "Yard crew")
        Host.tap(container, R.id.done_button)
        // group is the map held in server state, so this poll sees the rename once the server
        // applies it.
        Host.settle { group["name"] == "Yard crew" }
        // The new name also reaches the room on the homeserver, not only the server's chat record.
        assertEquals("Yard crew", StandInHomeserver.roomName(group["matrixRoomId"] as String))
        // Saving returns to the chat instance opened earlier, whose toolbar then shows the new
        // name.
        Host.settle { Host.topFragment(container) === chat }
        Host.settle { chat.requireView().findViewById<TextView>(R.id.toolbar_title).text == "Yard crew" }

        // Second half: removing one member of three would leave two, which the app must refuse.
        Host.tap(container, R.id.edit_chat)
        Host.settle { Host.topFragment(container) is ChatEditFragment }
        val members = Host.topFragment(container)!!.requireView().findViewById<RecyclerView>(R.id.chat_add_list_recycler_view)
        Host.tap(ChatScreens.rowWithText(members, "Chloe Martin").findViewById(R.id.remove))
        Host.tap(container, R.id.done_button)
        // The refusal is checked only through the toast text chat_group_error.
        Host.settle { ShadowToast.getTextOfLatestToast() == container.getString(R.string.chat_group_error) }
        // The server still counts three current members, so the removal was not applied: 3 minus
        // the removed member would have been 2.
        assertEquals(3, (group["members"] as List<Map<*, *>>).count { it["currentMember"] == true })
    }

    /** A member who does not own the group views its members and asks to leave; the owner's server record shows the request. */
    @Test
    fun memberRequestsToLeave() {
        val group = server.state.find("chats", ChatScreens.SITE_CREW_CHAT)!!
        StandInHomeserver.sendTextMessage(group["matrixRoomId"] as String, ChatScreens.userId(ChatScreens.EMMA), "Crane booked")
        // Signs in as Host.STAFF, a member who does not own the group.
        val container = Host.signIn(Host.STAFF)
        openGroup(container)

        Host.tap(container, R.id.edit_chat)
        // For a member who is not the owner, the same edit button opens ChatGroupMemberFragment
        // instead of ChatEditFragment.
        Host.settle { Host.topFragment(container) is ChatGroupMemberFragment }
        val members = Host.topFragment(container)!!.requireView().findViewById<RecyclerView>(R.id.chat_add_list_recycler_view)
        ChatScreens.rowWithText(members, "Emma Reid")
        // The leave button sits on the signed-in member's own row, and the confirmation dialog is
        // answered with its positive button.
        Host.tap(ChatScreens.rowWithText(members, "Liam Okafor").findViewById(R.id.button_leave_group))
        Host.answer(Host.dialog()!!, DialogInterface.BUTTON_POSITIVE)

        Host.settle { ShadowToast.getTextOfLatestToast() == container.getString(R.string.request_sent) }
        // single fails unless exactly one member record has that member's uuid; leaving is
        // recorded as the requestingLeave flag on that record.
        assertEquals(true, (group["members"] as List<Map<*, *>>).single { it["employeeUuid"] == ChatScreens.LIAM }["requestingLeave"])
    }

    /** The owner adds a new colleague to the group, then leaves it, handing ownership to her; the group leaves the owner's list. */
    @Test
    fun ownerAddsMemberAndHandsOverOwnership() {
        // Adds an employee who is not yet in the group; isClient false makes them a colleague. The
        // uuid that insert generates is kept to match member and owner records later.
        val rosa = server.state.insert("employees", mutableMapOf("companyUuid" to "5f1c2a8e-0c2d-4f7a-9a51-3d2b7c9e1a01",
            "firstName" to "Rosa", "lastName" to "Quinn", "email" to "rosa.quinn@harbour.example", "isPersonal" to false,
            "isClient" to false, "department" to "Workshop", "employmentPosition" to "Rigger", "profilePictureUrl" to "",
            "leadershipRoleUuids" to mutableListOf<String>()))["uuid"]
        val group = server.state.find("chats", ChatScreens.SITE_CREW_CHAT)!!
        StandInHomeserver.sendTextMessage(group["matrixRoomId"] as String, ChatScreens.userId(ChatScreens.LIAM), "Crane booked")
        val container = Host.signIn()
        val chat = openGroup(container)
        // Reads the top fragment at each call, since the screen on top changes between steps.
        fun list(id: Int) = Host.topFragment(container)!!.requireView().findViewById<RecyclerView>(id)

        Host.tap(container, R.id.edit_chat)
        Host.settle { Host.topFragment(container) is ChatEditFragment }
        Host.tap(container, R.id.add_user)
        Host.settle { Host.topFragment(container) is ChatAddFragment }
        // Waits for loading_chat_add to be GONE, so the search is typed into the fetched list.
        Host.settle { container.findViewById<android.view.View>(R.id.loading_chat_add).visibility == android.view.View.GONE }
        Host.type(container, R.id.search, "Rosa")
        Host.tap(ChatScreens.rowWithText(list(R.id.chat_add_list_recycler_view), "Rosa Quinn").findViewById(R.id.chat_list_container))
        Host.tap(Host.topFragment(container)!!.requireView().findViewById(R.id.add_chat))
        // Back on the edit screen, done saves the addition; the poll waits for the new employee to
        // be a current member.
        Host.settle { Host.topFragment(container) is ChatEditFragment }
        Host.tap(container, R.id.done_button)
        Host.settle { (group["members"] as List<Map<*, *>>).any { it["employeeUuid"] == rosa && it["currentMember"] == true } }
        Host.settle { Host.topFragment(container) === chat }

        Host.tap(container, R.id.edit_chat)
        Host.settle { Host.topFragment(container) is ChatEditFragment }
        val members = list(R.id.chat_add_list_recycler_view)
        // Four rows: the three members plus the one just added.
        Host.settle { members.adapter?.itemCount == 4 }
        // Scrolls to index 3, the fourth and last row, so that row is laid out before rowWithText
        // searches the RecyclerView.
        members.scrollToPosition(3)
        // The owner removes their own row. Once confirmed, an owner who leaves must hand the group
        // on, so ChatSelectNewAdminFragment opens.
        Host.tap(ChatScreens.rowWithText(members, "Emma Reid").findViewById(R.id.remove))
        Host.answer(Host.dialog()!!, DialogInterface.BUTTON_POSITIVE)
        Host.settle { Host.topFragment(container) is ChatSelectNewAdminFragment }
        // Picks the added employee as admin with the row's checkbox, then presses select and
        // confirms a second time.
        Host.tap(ChatScreens.rowWithText(list(R.id.recycler_people), "Rosa Quinn").findViewById(R.id.custom_checkbox))
        Host.tap(container, R.id.button_select)
        Host.answer(Host.dialog()!!, DialogInterface.BUTTON_POSITIVE)

        // Ownership has moved to the added employee.
        Host.settle { group["ownerUuid"] == rosa }
        // Current members are compared in list order: the two remaining earlier members, then the
        // added employee. The old owner is no longer current.
        assertEquals(listOf(ChatScreens.LIAM, ChatScreens.CHLOE, rosa),
            (group["members"] as List<Map<*, *>>).filter { it["currentMember"] == true }.map { it["employeeUuid"] })
        // After leaving, the app lands on DrawerFragment, whose chat list lives in the child
        // fragment at drawer_content.
        Host.settle { Host.topFragment(container) is DrawerFragment }
        val rows = (Host.topFragment(container) as DrawerFragment).childFragmentManager.findFragmentById(R.id.drawer_content)!!
            .requireView().findViewById<RecyclerView>(R.id.chat_list_recycler_view)
        // A row is found first so the list is known to have loaded content; the absence check
        // below would also pass on an empty list.
        ChatScreens.rowWithText(rows, "Liam Okafor")
        assertFalse("Site crew" in Host.visibleTexts(rows))
    }
}
