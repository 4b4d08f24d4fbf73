/*
 * Checks the chat profile screen for both a colleague and the signed-in user. A tap on a chat-list
 * picture opens the colleague's profile, whose names, job and group must match the server. For the
 * user's own profile, Robolectric's shadow activity stands in for the gallery: the started pick
 * intent is read back, and a result carrying a temporary file's URI is fed to it. The upload
 * counts as done once the server's uploads map holds the file's bytes under the key at the end of
 * the stored picture URL.
 */
package com.telrero.dailyfixme.chat

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.chatprofile.ChatProfileFragment
import dailyfixme.host.Host
import dailyfixme.server.StandInServer
import org.gallarel.android.sdk.homeserver.StandInHomeserver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatProfileTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() { server = Host.startServer() }

    @After
    fun tearDown() = server.stop()

    /** A tap on Liam's picture in the chat list shows his profile as the server has it. */
    @Test
    fun showsAColleaguesProfile() {
        val room = server.state.find("chats", ChatScreens.EMMA_LIAM_CHAT)!!["matrixRoomId"] as String
        StandInHomeserver.sendTextMessage(room, ChatScreens.userId(ChatScreens.LIAM), "Van is ready")
        val container = Host.signIn()
        val list = ChatScreens.openChatList(container)
        val rows = list.requireView().findViewById<RecyclerView>(R.id.chat_list_recycler_view)
        // Tapping the picture container opens the profile rather than the conversation.
        Host.tap(ChatScreens.rowWithText(rows, "Liam Okafor").findViewById(R.id.user_profile_container))

        Host.settle { Host.topFragment(container) is ChatProfileFragment }
        val profile = Host.topFragment(container)!!.requireView()
        // The fields fill in once the server answers, so the test settles on the first name and
        // then reads the others directly.
        Host.settle { profile.findViewById<TextView>(R.id.firstname).text == "Liam" }
        assertEquals("Okafor", profile.findViewById<TextView>(R.id.surname).text)
        assertEquals("Fitter", profile.findViewById<TextView>(R.id.job).text)
        assertEquals("Workshop", profile.findViewById<TextView>(R.id.group).text)
    }

    /** From the avatar on the quotes screen, Emma uploads a photo picked from the gallery as her chat picture. */
    @Test
    fun updatesMyOwnPhoto() {
        val container = Host.signIn()
        // The initials avatar opens the signed-in user's own profile.
        Host.tap(container, R.id.initials)
        Host.settle { Host.topFragment(container) is ChatProfileFragment }
        Host.tap(container, R.id.user_profile_container)
        // The negative button of the picture dialog is the choice that starts the gallery pick
        // checked below.
        Host.answer(Host.dialog()!!, DialogInterface.BUTTON_NEGATIVE)

        val pick = shadowOf(container).peekNextStartedActivityForResult()
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // A temporary file with four known bytes lets the stored upload be compared byte for byte.
        val photo = java.io.File.createTempFile("photo", ".png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        shadowOf(container).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        val me = server.state.find("employees", ChatScreens.EMMA)!!
        // The map is read only once, yet the wait still sees the new URL, so the server updates
        // this same row map in place.
        Host.settle { (me["profilePictureUrl"] as String).isNotEmpty() }
        // The upload key is whatever follows the last "/uploads/" in the URL.
        val key = (me["profilePictureUrl"] as String).substringAfterLast("/uploads/")
        assertEquals(listOf<Byte>(1, 2, 3, 4), server.state.uploads[key]!!.toList())
    }
}
