/*
 * Walks the Body & Mind tab for a signed-in user in Robolectric against a StandInServer restarted
 * for every test. The test taps rows by their visible titles and settles on the top fragment
 * together with a text it must show. Views such as the unread dot, the favourite icon and the
 * thumbnail are found inside the row that holds a given title. A favourite is checked in the
 * server's bamFavourites table, and the search cases through the texts shown on screen.
 */
package com.telrero.dailyfixme.bodymind

import android.view.View
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.bodyandmind.BodyAndMindFragment
import com.telrero.dailyfixme.scenes.bodyandmindposts.BodyAndMindPostsFragment
import com.telrero.dailyfixme.scenes.bodyandmindsubcategory.BodyAndMindSubcategoryFragment
import dailyfixme.host.Host
import dailyfixme.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Body & Mind tab, a category's subcategories and posts, search, favourites. */
@RunWith(RobolectricTestRunner::class)
class BodyAndMindTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = Host.startServer()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun browseCategoryAndFavouritePost() {
        val container = Host.signIn()
        Host.tap(container, R.id.nav_body_and_mind)
        settleOn(container) { Host.topFragment(container) is BodyAndMindFragment && shows(container, "Mind") }
        // the server counts each category's unread posts: Mind has some, Move (series only) none
        settleOn(container) { unreadDot(container, "Mind").visibility == View.VISIBLE }
        // Move shows no dot.
        assertEquals(View.GONE, unreadDot(container, "Move").visibility)
        tapRow(container, "Mind")
        settleOn(container) { Host.topFragment(container) is BodyAndMindSubcategoryFragment && shows(container, "Breathing") }
        // The subcategory screen also lists a favourites row next to the subcategories.
        assertTrue(shows(container, container.getString(R.string.favourites)))
        // the newest posts are recently added; "View all" lists them
        assertTrue(viewAllRecentlyAdded(container, R.id.section_view, "Box breathing") is BodyAndMindPostsFragment)
        // back on the category, its restored (empty) search lists every post; clearing it brings back the subcategories
        container.onBackPressed()
        settleOn(container) { Host.topFragment(container) is BodyAndMindSubcategoryFragment && shows(container, "A cooler bedroom") }
        // Tapping the search end icon clears the search, and the subcategory rows, such as
        // Breathing, come back.
        Host.tap(container, R.id.searchEndIcon)
        settleOn(container) { shows(container, "Breathing") }
        tapRow(container, "Breathing")
        settleOn(container) { Host.topFragment(container) is BodyAndMindPostsFragment && shows(container, "Box breathing") }
        // The favourite icon is taken from the row that holds the post's title, so the right post
        // is starred.
        val post = textView(container, "Box breathing").rootRow()
        Host.tap(post.findViewById<View>(R.id.icon_favourite))
        Host.settle { server.state.table("bamFavourites").any { it["itemUuid"] == "b3000000-0000-4000-8000-000000000001" } }
        // single also proves that only one favourite row was stored, and that it is kept as a
        // global post.
        assertEquals("globalPost", server.state.table("bamFavourites").single()["kind"])

        // back on the category, the image post of Sleep shows the image that the image service serves for its key
        container.onBackPressed()
        settleOn(container) { Host.topFragment(container) is BodyAndMindSubcategoryFragment }
        settleOn(container) { shows(container, "A cooler bedroom") }
        // The thumbnail is taken from the same row as the post's title.
        val image = textView(container, "A cooler bedroom").rootRow().findViewById<android.widget.ImageView>(R.id.notice_thumbnail)
        settleOn(container) { image.drawable != null }

        // a search that matches no post says so
        Host.type(container, R.id.search, "zebra")
        // The no-results text is the app's own string resource.
        settleOn(container) { shows(container, container.getString(R.string.body_and_mind_no_search_results)) }
    }

    /**
     * The dot is read from the row that holds the category's title, so each check belongs to that
     * category.
     */
    private fun unreadDot(container: android.app.Activity, category: String) =
        textView(container, category).rootRow().findViewById<View>(R.id.bam_subcategory_unread_dot)
}
