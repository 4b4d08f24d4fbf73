/*
 * Holds the seeded uuids and the navigation steps that the chat tests share. Finding rows and
 * opening drawer screens both rest on Host.settle, which runs a condition again and again until it
 * holds; settle failures surface as AssertionError. openChatList builds on openDrawerItem and, by
 * default, closes the key-backup screen that opens on the first visit to the chats. Every finder
 * searches only the child views that a list has laid out, so a drawer item out of view has to be
 * scrolled to first.
 */
package com.telrero.dailyfixme.chat

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.chatlist.ChatListFragment
import com.telrero.dailyfixme.scenes.chatsecurity.ChatSecurityFragment
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.scenes.drawer.DrawerFragment
import dailyfixme.host.Host
import org.gallarel.android.sdk.homeserver.StandInHomeserver

/** The seeded people and chat, and the way to the chat screens, shared by the chat tests. */
object ChatScreens {
    /**
     * Seeded employee and chat uuids; tests use them to look up server rows and, through userId,
     * homeserver users.
     */
    const val EMMA = "e1000000-0000-4000-8000-000000000001"
    const val LIAM = "e1000000-0000-4000-8000-000000000002"
    const val CHLOE = "e1000000-0000-4000-8000-000000000003"
    const val EMMA_LIAM_CHAT = "c1000000-0000-4000-8000-000000000001"
    const val SITE_CREW_CHAT = "c1000000-0000-4000-8000-000000000002"

    fun userId(employeeUuid: String) = "@$employeeUuid:${StandInHomeserver.SERVER_NAME}"

    /** The rows of a list, once it shows at least [count]. */
    fun rows(list: RecyclerView, count: Int = 1): List<View> {
        // Only the attached children are returned, which can be fewer than the adapter's items.
        Host.settle { list.childCount >= count }
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Settles until an attached child shows the text; on timeout it rethrows with the adapter
     * count, child count, visibility, height and visible texts, which tells an empty list apart
     * from one that was never laid out.
     */
    fun rowWithText(list: RecyclerView, text: String): View {
        var row: View? = null
        try {
            Host.settle { row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in Host.visibleTexts(it) }; row != null }
        } catch (e: AssertionError) {
            throw AssertionError("no row \"$text\": items=${list.adapter?.itemCount} children=${list.childCount} " +
                "visibility=${list.visibility} height=${list.height} shown=${list.isShown} texts=${Host.visibleTexts(list)}", e)
        }
        return row!!
    }

    /** Business tab → the drawer item [title]; returns the drawer with that screen in its content area. */
    fun openDrawerItem(container: LoggedInContainerActivity, title: String): DrawerFragment {
        Host.tap(container, R.id.nav_business)
        Host.settle { Host.topFragment(container) is DrawerFragment }
        val drawer = Host.topFragment(container) as DrawerFragment
        val items = drawer.requireView().findViewById<RecyclerView>(R.id.drawer_recycler)
        var item: View? = null
        // next counts the scroll rounds, and the modulo wraps it: with 5 items the drawer scrolls
        // to positions 0, 1, 2, 3, 4, 0 and so on until the title is found.
        var next = 0
        Host.settle {
            item = (0 until items.childCount).map { items.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.drawer_item_title).text == title }
            // the drawer shows a few items at a time: it is scrolled down an item a round (the
            // items of the loaded chats come in between the others)
            val count = items.adapter?.itemCount ?: 0
            if (item == null && count > 0) items.scrollToPosition(next++ % count)
            item != null
        }
        Host.tap(item!!)
        return drawer
    }

    /**
     * Opens a chat list from the drawer. On the first visit the app asks to set up the message-key
     * backup; [skipBackup] closes that screen ("later").
     */
    fun openChatList(container: LoggedInContainerActivity, title: String = "Employee Chat", skipBackup: Boolean = true): ChatListFragment {
        val drawer = openDrawerItem(container, title)
        // The list arrives in the drawer's content area, not as the top fragment.
        Host.settle { drawer.childFragmentManager.findFragmentById(R.id.drawer_content) is ChatListFragment }
        if (skipBackup) {
            // The close button asks for confirmation, and only the positive answer brings the
            // drawer back on top.
            Host.settle { Host.topFragment(container) is ChatSecurityFragment }
            Host.tap(container, R.id.close)
            Host.answer(Host.dialog()!!, DialogInterface.BUTTON_POSITIVE)
            Host.settle { Host.topFragment(container) is DrawerFragment }
        }
        return drawer.childFragmentManager.findFragmentById(R.id.drawer_content) as ChatListFragment
    }
}
