/*
 * Robolectric tests cover the Quotes tab, signed in as the personal account NOAH or the company
 * account Host.OWNER, against a StandInServer started before each test and stopped after it. Each
 * test compares what the quote list shows, through shownQuotes, centreText, centreCard and the
 * local cards helper, with the server's quote table and each user's rows such as quoteFavourites
 * and quoteCategorySelections. Display modes are changed by tapping qs_quote_type_button, picking
 * a mode on QuoteCategoryFragment and saving, which returns to QuotesScreenFragment, whose mode is
 * read from the activity as a QuotesOwner cache. Local helpers drag a finger across a view and
 * find a shown text.
 */
package com.telrero.dailyfixme.quotes

import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.contracts.QuotesOwner
import com.telrero.dailyfixme.database.DatabaseSingleton
import com.telrero.dailyfixme.scenes.quotecategory.QuoteCategoryFragment
import com.telrero.dailyfixme.scenes.quotecategory.shared.CategoriesViewModel
import com.telrero.dailyfixme.scenes.quotes.QuotesScreenFragment
import com.telrero.dailyfixme.scenes.quotespotlightview.QuoteSpotlightViewFragment
import com.telrero.dailyfixme.scenes.settings.SettingsFragment
import com.telrero.dailyfixme.utils.QuoteDisplayMode
import com.telrero.dailyfixme.utils.SharedPrefUtil
import dailyfixme.host.Host
import dailyfixme.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The Quotes tab, its modes and categories, premium quotes, favourites, spotlight. */
@RunWith(RobolectricTestRunner::class)
class QuotesTabTest {
    /**
     * Assigned anew in setUp for every test and stopped in tearDown.
     */
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = Host.startServer()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * The category uuid that every quote must carry after the second category row ("Calm") is
     * chosen. It is matched against each quote's quoteCategories and the stored selection.
     */
    private val calm = "c1000000-0000-4000-8000-000000000002"

    @Test
    fun todaysQuotesShowOnTheQuotesTabAndSwipe() {
        // a personal user lands on the day's general quotes
        val container = signInToQuotes(NOAH)
        // The texts of every quote of type "text" on the server; the tab must show exactly this
        // set, in any order.
        val texts = server.quotes("text").map { it["quoteText"] }
        assertEquals(texts.toSet(), shownQuotes(container).map { it.quoteText }.toSet())
        val first = centreText(container)
        assertTrue(first in texts)
        // the loading card, hidden now that the quotes show, no longer pulses
        val loadingCard = container.findViewById<View>(R.id.qs_loading_placeholder)
        Host.settle { loadingCard.visibility == View.INVISIBLE }
        // Samples scaleX twelve times, idling the main looper 100 ms each time (1.2 s in all). A
        // single distinct value means no animation is still scaling the hidden card.
        assertEquals(1, List(12) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); loadingCard.scaleX }.toSet().size)
        // every text quote is kept on the device for the reminders and the widget
        Host.settle { offMain { DatabaseSingleton.getInstance(container).textQuoteDao().getTextQuotes() }.size == texts.size }

        // Scrolling by minus one card width moves the list back by one card, so a different quote
        // sits in the middle.
        container.findViewById<RecyclerView>(R.id.qs_quote_list).scrollBy(-centreCard(container).width, 0)
        Host.settle { centreText(container) != first }
        assertTrue(centreText(container) in texts)
    }

    @Test
    fun generalQuotesOfAChosenCategory() {
        // a company user lands on premium quotes; the toggle opens the mode and category screen
        val container = signInToQuotes(Host.OWNER)
        // A company user starts in PREMIUM mode without choosing it.
        assertEquals(QuoteDisplayMode.PREMIUM, (container as QuotesOwner).cache.quoteDisplayMode)
        Host.tap(container, R.id.qs_quote_type_button)
        Host.settle { Host.topFragment(container) is QuoteCategoryFragment }
        Host.tap(container, R.id.general_quote)
        val categories = container.findViewById<RecyclerView>(R.id.recycler_view)
        // The categories must show in this order, which makes child 1 "Calm".
        Host.settle { Host.visibleTexts(categories) == listOf("Courage", "Calm", "Gratitude") }
        Host.tap(categories.getChildAt(1).findViewById<View>(R.id.category_name))
        // tapped again, the only chosen category is dropped: none is selected any more, then it is chosen again
        Host.tap(categories.getChildAt(1).findViewById<View>(R.id.category_name))
        assertEquals(false, ViewModelProvider(container)[CategoriesViewModel::class.java].onCategorySelectionChanged().value)
        Host.tap(categories.getChildAt(1).findViewById<View>(R.id.category_name))
        Host.tap(container, R.id.save_selection_button)

        // The save moves the tab to TEXT mode, and every shown quote must carry the chosen
        // category.
        Host.settle { Host.topFragment(container) is QuotesScreenFragment && container.cache.quoteDisplayMode == QuoteDisplayMode.TEXT
            && shownQuotes(container).isNotEmpty() && shownQuotes(container).all { calm in it.quoteCategories!! } }
        // The shown quotes are exactly the server's text quotes tagged with calm: no fewer, no
        // others.
        assertEquals(server.quotes("text").filter { calm in (it["quoteCategories"] as List<*>) }.map { it["uuid"] }.toSet(),
            shownQuotes(container).map { it.uuid }.toSet())
        // The owner has one stored selection, and it lists calm alone.
        assertEquals(listOf(listOf(calm)), server.rowsOf("quoteCategorySelections", Host.OWNER).map { it["categories"] })
        // The quote in the middle of the list must itself be tagged with calm; first throws if it
        // is not.
        assertEquals(calm, centreCard(container).let { v -> shownQuotes(container).first { it.quoteText == centreText(container) }.quoteCategories!!.first { it == calm } })
    }

    @Test
    fun favouritesModeWithNoFavouritesSaysSo() {
        val container = signInToQuotes(NOAH)
        Host.tap(container, R.id.qs_quote_type_button)
        Host.settle { Host.topFragment(container) is QuoteCategoryFragment }
        Host.tap(container, R.id.favourite_quote)
        Host.tap(container, R.id.save_selection_button)
        // FAVOURITES mode with no favourites shows qs_no_faves_label, and the no_favourites text
        // must be visible on screen.
        Host.settle { Host.topFragment(container) is QuotesScreenFragment && container.findViewById<View>(R.id.qs_no_faves_label).visibility == View.VISIBLE }
        assertTrue(Host.visibleTexts(container.window.decorView).contains(container.getString(R.string.no_favourites)))
    }

    @Test
    fun premiumUserRevealsTodaysQuoteAndSeesTheCountdown() {
        val container = signInToQuotes(Host.OWNER)
        // the published premium quotes, newest first, each with its article and its image from the server
        val published = server.quotes("premium").filter { (it["publishDay"] as Long) <= 0 }.sortedBy { -(it["publishDay"] as Long) }
        assertEquals(published.map { it["uuid"] }, shownQuotes(container).map { it.uuid })
        // At least one image request must reach the server for the premium cards.
        Host.settle { server.log.any { it.startsWith("GET /images/") } }

        // today's quote waits to be revealed; once revealed, tomorrow's card follows it
        Host.settle { cards(container).any { it.findViewById<View>(R.id.qs_tap_to_reveal_lottie) != null } }
        // Taps the first laid-out card that has a reveal animation, then runs 1.5 s for the reveal
        // to play.
        Host.tap(cards(container).firstNotNullOf { it.findViewById<View>(R.id.qs_tap_to_reveal_lottie) })
        Host.run(1500)
        Host.settle { cards(container).any { it.findViewById<View>(R.id.countdown_label) != null } }

        // back the next time, the card counts down to the next premium quote
        val again = Host.launch().get()
        var next: android.app.Activity? = null
        Host.settle(30_000) { next = Host.nextActivity(again); next != null }
        Host.settle { cards(next!!).any { it.findViewById<View>(R.id.countdown_label)?.visibility == View.VISIBLE } }
        val countdown = cards(next!!).firstNotNullOf { it.findViewById<android.widget.TextView>(R.id.countdown_label) }.text.toString()
        // The countdown must be three two-digit groups such as 07:41:09, and a failure reports the
        // text that was shown.
        assertTrue(countdown, Regex("\\d\\d:\\d\\d:\\d\\d").matches(countdown))
    }

    /**
     * Only the card views currently attached to the RecyclerView, not every item of its adapter.
     */
    private fun cards(container: android.app.Activity) =
        container.findViewById<RecyclerView>(R.id.qs_quote_list).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    @Test
    fun freeUserSeesPremiumQuotesWithTheUpsell() {
        val container = signInToQuotes(NOAH)
        Host.tap(container, R.id.qs_quote_type_button)
        Host.settle { Host.topFragment(container) is QuoteCategoryFragment }
        // a free user is offered premium on the mode screen
        assertEquals(View.VISIBLE, container.findViewById<View>(R.id.qs_go_premium_button_container).visibility)
        Host.tap(container, R.id.premium_container)
        Host.tap(container, R.id.save_selection_button)
        // Choosing premium switches the mode, and at least one shown quote has a non-empty
        // imageUrl.
        Host.settle { Host.topFragment(container) is QuotesScreenFragment && (container as QuotesOwner).cache.quoteDisplayMode == QuoteDisplayMode.PREMIUM
            && shownQuotes(container).any { it.imageUrl.isNotEmpty() } }
        Host.settle { Host.visibleTexts(container.window.decorView).contains(container.getString(R.string.unlock_premium_quotes_articles)) }
        // no reveal for a free user
        val list = container.findViewById<RecyclerView>(R.id.qs_quote_list)
        // Among the laid-out cards none offers the tap-to-reveal animation.
        assertTrue((0 until list.childCount).none { list.getChildAt(it).findViewById<View>(R.id.qs_tap_to_reveal_lottie) != null })
    }

    @Test
    fun favouriteAQuoteThenUndoItsRemoval() {
        val container = signInToQuotes(NOAH)
        val text = centreText(container)
        val uuid = shownQuotes(container).first { it.quoteText == text }.uuid
        Host.tap(centreCard(container).findViewById<View>(R.id.icon_favourite_container))
        // Noah's favourites on the server must be exactly this one quote.
        Host.settle { server.rowsOf("quoteFavourites", NOAH).map { it["quoteUuid"] } == listOf(uuid) }

        // the favourites list, and the removal with undo
        Host.tap(container, R.id.qs_quote_type_button)
        Host.settle { Host.topFragment(container) is QuoteCategoryFragment }
        Host.tap(container, R.id.favourite_quote)
        Host.tap(container, R.id.save_selection_button)
        // In FAVOURITES mode the list holds only this quote, and it sits in the middle.
        Host.settle { Host.topFragment(container) is QuotesScreenFragment && (container as QuotesOwner).cache.quoteDisplayMode == QuoteDisplayMode.FAVOURITES
            && shownQuotes(container).map { it.uuid } == listOf(uuid) && cards(container).isNotEmpty() && centreText(container) == text }
        // Tapping the heart again removes the favourite.
        Host.tap(centreCard(container).findViewById<View>(R.id.icon_favourite_container))
        // the snackbar stays a few seconds only
        Host.settle { findText(container.window.decorView, container.getString(R.string.undo)) != null }
        // While the undo snackbar shows, the favourite is already gone from the server and from
        // the list.
        assertTrue(server.rowsOf("quoteFavourites", NOAH).isEmpty() && shownQuotes(container).isEmpty())
        Host.tap(findText(container.window.decorView, container.getString(R.string.undo))!!)
        // Undo stores the favourite again and puts the quote back in the list.
        Host.settle { server.rowsOf("quoteFavourites", NOAH).size == 1 && shownQuotes(container).map { it.uuid } == listOf(uuid) }
    }

    @Test
    fun favouritingAQuoteTheServerNoLongerHasShowsItsMessage() {
        val container = signInToQuotes(NOAH)
        val text = centreText(container)
        // The quote is removed from the server after it is shown, so favouriting it must fail with
        // the server's message and store nothing.
        server.state.table("quotes").removeAll { it["quoteText"] == text }
        Host.tap(centreCard(container).findViewById<View>(R.id.icon_favourite_container))
        Host.settle { ShadowToast.getTextOfLatestToast() == "No such quote." }
        assertTrue(server.rowsOf("quoteFavourites", NOAH).isEmpty())
    }

    @Test
    fun spotlightViewDimsTheScreenWhenSwiping() {
        val container = signInToQuotes(NOAH)
        Host.tap(container, R.id.qs_home_button)
        Host.settle { Host.topFragment(container) is SettingsFragment }
        Host.tap(container, R.id.settings_quote_spotlight_view_button)
        Host.settle { Host.topFragment(container) is QuoteSpotlightViewFragment }
        Host.tap(container, R.id.lottie_spotlight_toggle)
        // Toggling the spotlight animation stores the preference as true.
        assertTrue(SharedPrefUtil.loadBoolean("quoteSpotLightViewIsEnabled"))
        Host.tap(container, R.id.button_back)
        Host.settle { Host.topFragment(container) is SettingsFragment }
        // Back from Settings returns to the quotes screen, where the lights-off layer is still
        // hidden.
        container.onBackPressed()
        Host.settle { Host.topFragment(container) is QuotesScreenFragment }

        val lightsOff = container.findViewById<View>(R.id.layout_lights_off)
        assertFalse(lightsOff.visibility == View.VISIBLE)
        drag(container.findViewById(R.id.qs_quote_list))
        Host.settle { lightsOff.visibility == View.VISIBLE }
    }

    /** A finger dragging across a view. */
    private fun drag(view: View) {
        // Presses at the view's centre and moves to a quarter of its width, then to its left edge,
        // 50 ms apart at the same height, with no ACTION_UP. Then 200 ms are run so the screen can
        // react.
        val y = view.height / 2f
        val start = android.os.SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, view.width / 2f, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 50, MotionEvent.ACTION_MOVE, view.width / 4f, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 100, MotionEvent.ACTION_MOVE, 0f, y, 0))
        Host.run(200)
    }

    /**
     * Searches depth first and returns the first shown TextView whose text equals the given one,
     * ignoring case; returns null when none matches.
     */
    private fun findText(root: View, text: String): View? = when {
        root is android.widget.TextView && root.text.toString().equals(text, ignoreCase = true) && root.isShown -> root
        root is android.view.ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findText(root.getChildAt(it), text) }
        else -> null
    }
}
