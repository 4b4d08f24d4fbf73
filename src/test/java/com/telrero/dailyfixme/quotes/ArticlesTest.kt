/*
 * Opens the article list from the Quotes tab, filters it to favourites and back, then opens one
 * article and checks that the server records the read. A favourite is seeded straight into the
 * server's table before the list opens. titles() reads the adapter's data items rather than the
 * laid-out children, because only one card fits on the screen. Tapping an article still goes
 * through the attached children.
 */
package com.telrero.dailyfixme.quotes

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.ArticleViewAdapter
import com.telrero.dailyfixme.scenes.articledetail.ArticleDetailFragment
import com.telrero.dailyfixme.scenes.articlefilter.ArticleFilterFragment
import com.telrero.dailyfixme.scenes.articlelist.ArticleListFragment
import dailyfixme.host.Host
import dailyfixme.server.StandInServer
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The articles of the premium quotes: list, favourites filter, detail, marked as read. */
@RunWith(RobolectricTestRunner::class)
class ArticlesTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = Host.startServer()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Titles of the articles of the two published premium quotes, in the order the list shows
     * them.
     */
    private val startingTheDay = "Starting the day on purpose"
    private val rest = "Why rest makes you better at work"

    @Test
    fun articlesFilteredToFavouritesThenReadInFull() {
        val container = signInToQuotes(Host.OWNER)
        // The owner's employee uuid is found by access code. It ties the seeded favourite and the
        // expected read row to this account.
        val owner = server.state.table("employees").first { it["accessCode"] == Host.OWNER.first }["uuid"]
        // Inserted before the list opens, so the first load already knows the favourite. This
        // quote is the one whose article is rest, since the favourites filter leaves only that
        // title.
        server.state.insert("quoteFavourites", mutableMapOf("employeeUuid" to owner, "quoteUuid" to "d1000000-0000-4000-8000-000000000002"))
        Host.tap(container, R.id.qs_article_button)
        Host.settle { Host.topFragment(container) is ArticleListFragment }
        // the list's articles, in order (one card fills the screen)
        fun titles() = (container.findViewById<RecyclerView>(R.id.article_list_recycler_view).adapter as ArticleViewAdapter)
            .let { a -> (0 until a.dataItemCount()).mapNotNull { a.dataItemAt(it)?.title } }
        // the articles of the published premium quotes, newest first (tomorrow's is not out yet)
        Host.settle { titles() == listOf(startingTheDay, rest) }

        // only the articles of favourite quotes
        Host.run(1000)
        Host.tap(container, R.id.article_list_filter_button)
        Host.settle { Host.topFragment(container) is ArticleFilterFragment }
        Host.tap(container, R.id.article_filter_faves_only)
        Host.tap(container, R.id.article_filter_save_button)
        // Both conditions matter: the fragment type alone would pass before the filtered page
        // arrives.
        Host.settle { Host.topFragment(container) is ArticleListFragment && titles() == listOf(rest) }
        // once the list has finished loading (a page still loading is dropped when the screen is left)
        Host.run(1000)
        Host.tap(container, R.id.article_list_filter_button)
        Host.settle { Host.topFragment(container) is ArticleFilterFragment }
        Host.tap(container, R.id.article_filter_all_quotes)
        Host.tap(container, R.id.article_filter_save_button)
        // Choosing all quotes again brings back both titles in their original order.
        Host.settle { Host.topFragment(container) is ArticleListFragment && titles() == listOf(startingTheDay, rest) }

        // the full article, marked as read on the server
        val list = container.findViewById<RecyclerView>(R.id.article_list_recycler_view)
        // Taps the attached card that shows the first title; first throws if that card is not laid
        // out.
        Host.tap((0 until list.childCount).map { list.getChildAt(it) }.first { startingTheDay in Host.visibleTexts(it) })
        Host.settle { Host.topFragment(container) is ArticleDetailFragment }
        Host.settle { container.findViewById<TextView>(R.id.detail_article_header)?.text?.toString() == startingTheDay }
        // The read row must match both the owner's uuid and the article's uuid, so a read stored
        // for another article or account does not count.
        Host.settle { server.state.table("articleReads").any { it["employeeUuid"] == owner && it["articleUuid"] == "a2000000-0000-4000-8000-000000000001" } }
    }
}
