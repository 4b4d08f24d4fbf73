/*
 * Signs in as Host.OWNER, reveals today's quote and opens it full screen, then saves it to the
 * device through the share dialog. With the StandInPlayStore shadows, review launches are recorded
 * and updates can be offered. The review must come only on the second save, and it is stored as a
 * comma-separated list of timestamps under reviewTimestamps in SharedPrefUtil. Without the shadows
 * the request fails, only a log line appears and nothing is stored. The update test checks the
 * offer dialog and the market link, and that a fresh launch does not offer the same version again.
 */
package com.telrero.dailyfixme.settings

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.BuildConfig
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.contracts.QuotesOwner
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.scenes.quotes.QuotesFullScreenFragment
import com.telrero.dailyfixme.scenes.quotes.QuotesScreenFragment
import com.telrero.dailyfixme.utils.SharedPrefUtil
import dailyfixme.host.Host
import dailyfixme.host.StandInPlayStore
import dailyfixme.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import kotlin.math.abs

/** The in-app review prompt after a premium user's second saved quote, and the app-update prompt. */
@RunWith(RobolectricTestRunner::class)
class StoreReviewTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = Host.startServer()
    }

    @After
    fun tearDown() = server.stop()

    /** A company user (premium) on today's premium quote, revealed and full screen. */
    private fun openTodaysQuote(): LoggedInContainerActivity {
        val container = Host.signIn(Host.OWNER)
        // The cache, reached through QuotesOwner, must hold filtered quotes before the list can be
        // searched for cards.
        Host.settle { Host.topFragment(container) is QuotesScreenFragment && (container as QuotesOwner).cache.filterQuotes().isNotEmpty() }
        val list = container.findViewById<RecyclerView>(R.id.qs_quote_list)
        fun cards() = (0 until list.childCount).map { list.getChildAt(it) }
        Host.settle { cards().any { it.findViewById<View>(R.id.qs_tap_to_reveal_lottie) != null } }
        // Only an unrevealed card has the reveal animation view, and the first such card is
        // tapped.
        Host.tap(cards().firstNotNullOf { it.findViewById<View>(R.id.qs_tap_to_reveal_lottie) })
        // Host.run lets the reveal play out before the card is tapped again.
        Host.run(1500)
        // The card whose horizontal centre is nearest the list's centre is the one on screen. For
        // a list 1080 wide, a card spanning 60 to 1020 has centre 540, offset 0, and is picked.
        Host.tap(cards().minByOrNull { abs((it.left + it.right) / 2 - list.width / 2) }!!)
        Host.settle { Host.topFragment(container) is QuotesFullScreenFragment }
        Host.run(1000)
        return container
    }

    /** Saves the quote on screen to the device through its share options ("Save to device"). */
    private fun saveQuote(container: LoggedInContainerActivity) {
        // The file count is taken before saving, so the new file shows as that count plus one.
        val saved = Host.media.files.size
        Host.tap(container, R.id.quote_fullscreen_share)
        Host.settle { Host.dialog() is AlertDialog }
        (Host.dialog() as AlertDialog).listView.performItemClick(null, 2, 0)
        Host.settle { Host.media.files.size == saved + 1 }
        Host.run(1000)
    }

    @Test
    @Config(shadows = [StandInPlayStore.Reviews::class, StandInPlayStore.Updates::class])
    fun aPremiumUsersSecondSavedQuoteAsksForAStoreReview() {
        val container = openTodaysQuote()
        saveQuote(container)
        // The first save must neither prompt nor record anything.
        assertTrue(StandInPlayStore.reviewsLaunched.isEmpty())
        assertNull(SharedPrefUtil.loadString("reviewTimestamps"))

        saveQuote(container)
        Host.settle { StandInPlayStore.reviewsLaunched == listOf(container) }
        // One timestamp is recorded for the one review.
        assertEquals(1, SharedPrefUtil.loadString("reviewTimestamps")!!.split(",").size)
    }

    @Test
    @Config(shadows = [StandInPlayStore.Reviews::class, StandInPlayStore.Updates::class])
    fun anAvailableUpdateIsOfferedOncePerVersion() {
        // An update one version code above the build is made available before sign-in, so it is
        // offered at start.
        StandInPlayStore.updates.setUpdateAvailable(BuildConfig.VERSION_CODE + 1)
        val container = Host.signIn(Host.OWNER)
        Host.settle { Host.dialog()?.let { container.getString(R.string.new_update_available) in Host.visibleTexts(it.window!!.decorView) } == true }
        Host.answer(Host.dialog()!!, DialogInterface.BUTTON_POSITIVE)
        assertEquals("market://details?id=${BuildConfig.APPLICATION_ID}", shadowOf(container).nextStartedActivity.data.toString())

        // the next start offers the same version no more
        val again = Host.launch().get()
        var next: android.app.Activity? = null
        // The relaunched start is given a longer timeout to move on to its next activity.
        Host.settle(30_000) { next = Host.nextActivity(again); next != null }
        Host.settle { Host.topFragment(next!!) is QuotesScreenFragment }
        Host.run(2000)
        assertNull(Host.dialog())
    }

    @Test
    fun withoutAPlayStoreTheReviewRequestFailsAndNothingIsRecorded() {
        val container = openTodaysQuote()
        saveQuote(container)
        saveQuote(container)
        Host.settle { ShadowLog.getLogs().any { it.msg == "Failed showing review prompt: -1" } }
        // A failed request leaves the timestamps unset, as after a single save.
        assertNull(SharedPrefUtil.loadString("reviewTimestamps"))
    }
}
