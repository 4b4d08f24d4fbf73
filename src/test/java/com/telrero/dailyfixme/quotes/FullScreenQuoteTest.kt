package com.telrero.dailyfixme.quotes

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.quotes.QuotesFullScreenFragment
import com.telrero.dailyfixme.scenes.quotes.QuotesScreenFragment
import dailyfixme.host.Host
import dailyfixme.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** J20, J22: the full-screen quote viewer; sharing a quote. */
@RunWith(RobolectricTestRunner::class)
class FullScreenQuoteTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = Host.startServer()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun fullScreenQuoteSwipesAndFavourites() {
        val container = signInToQuotes(NOAH)
        val text = centreText(container)
        Host.tap(centreCard(container))
        Host.settle { Host.topFragment(container) is QuotesFullScreenFragment }
        val list = container.findViewById<RecyclerView>(R.id.quote_list_fullscreen)
        fun shown() = (0 until list.childCount).map { list.getChildAt(it) }
            .filter { it.left >= 0 && it.left < list.width }.firstNotNullOf { it.findViewById<TextView>(R.id.quote_fs_text)?.text?.toString() }
        Host.settle { list.childCount > 0 && shown() == text }

        // a swipe shows the next quote (a free user's interstitial never fills)
        list.scrollBy(list.width, 0)
        Host.settle { shown() != text }
        val next = shown()
        val uuid = shownQuotes(container).first { it.quoteText == next }.uuid
        Host.tap(container, R.id.quote_fullscreen_favourite)
        Host.settle { server.rowsOf("quoteFavourites", NOAH).map { it["quoteUuid"] } == listOf(uuid)
            && shownQuotes(container).first { it.uuid == uuid }.favourite == true }

        container.onBackPressed()
        Host.settle { Host.topFragment(container) is QuotesScreenFragment }
    }

    @Test
    fun sharingAQuoteWithNowhereToStoreItsImageSaysSo() {
        val container = signInToQuotes(NOAH)
        Host.tap(centreCard(container).findViewById<android.view.View>(R.id.icon_share_container))
        Host.settle { Host.dialog() != null }
        val options = (Host.dialog() as androidx.appcompat.app.AlertDialog).listView
        assertEquals(container.resources.getStringArray(R.array.svd_options).toList(),
            (0 until options.adapter.count).map { options.adapter.getItem(it).toString() })
        // "Share": the quote is drawn to an image, which the device has no storage for
        options.performItemClick(null, 0, 0)
        Host.settle { ShadowToast.getTextOfLatestToast() == container.getString(R.string.qs_failed_image_file_share) }
    }
}
