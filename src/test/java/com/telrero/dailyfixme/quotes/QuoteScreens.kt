/*
 * Shared helpers for the quote tests: signing in until the Quotes tab has quotes, reading the
 * tab's cached quotes and its centred card, querying the server's tables by account, and running a
 * call on another thread. centreCard and centreText read the laid-out list, so call them after
 * signInToQuotes. rowsOf and the server's quotes filter read the server's state directly, without
 * going through the app.
 */
package com.telrero.dailyfixme.quotes

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.contracts.QuotesOwner
import com.telrero.dailyfixme.scenes.quotes.QuotesScreenFragment
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import dailyfixme.host.Host
import dailyfixme.server.StandInServer
import kotlin.math.abs

/** The seeded personal account (signs up through Google Play, no purchase): a free user. */
val NOAH = "ME-NOAH" to "river-2024"

/** Signs in and waits until the Quotes tab shows real quotes. */
fun signInToQuotes(account: Pair<String, String>): LoggedInContainerActivity {
    val container = Host.signIn(account)
    // Both conditions are needed because the fragment can be on top before its quote cache has
    // anything in it.
    Host.settle { Host.topFragment(container) is QuotesScreenFragment && shownQuotes(container).isNotEmpty() }
    return container
}

/** The quotes the Quotes tab holds, in list order. */
fun shownQuotes(container: Activity) = (container as QuotesOwner).cache.filterQuotes()

/** The quote card nearest the middle of the Quotes tab's list. */
fun centreCard(container: Activity): View {
    val list = container.findViewById<RecyclerView>(R.id.qs_quote_list)
    // !! throws when the list has no children. In a 1080-wide list, a card centred at 500 is 40
    // from the middle and beats one centred at 1500, which is 960 away.
    return (0 until list.childCount).map { list.getChildAt(it) }.minByOrNull { abs((it.left + it.right) / 2 - list.width / 2) }!!
}

/** The text on the middle card of a text quote list. */
fun centreText(container: Activity) = centreCard(container).findViewById<TextView>(R.id.quote_item_text)?.text?.toString()

/** The server's quotes of one type ("text" or "premium"). */
fun StandInServer.quotes(type: String) = state.table("quotes").filter { it["type"] == type }

/** The rows of a server table that belong to an account (by access code). */
fun StandInServer.rowsOf(table: String, account: Pair<String, String>): List<Map<String, Any?>> {
    // first throws when no employee has the account's access code.
    val uuid = state.table("employees").first { it["accessCode"] == account.first }["uuid"]
    return state.table(table).filter { it["employeeUuid"] == uuid }
}

/** Runs a database call off the main thread, as the app does. */
fun <T> offMain(block: () -> T): T {
    // The block's outcome is caught with runCatching on the other thread and rethrown here, so its
    // exception reaches the caller instead of being lost.
    var result: Result<T>? = null
    kotlin.concurrent.thread { result = runCatching(block) }.join()
    // join has returned, so result is set before it is read.
    return result!!.getOrThrow()
}
