/*
 * Exercises the full-screen quote pager and the share menu of the Quotes tab for the NOAH account.
 * choose is shared by the share tests. It finds the centred card's share icon, checks that the
 * dialog lists exactly the svd_options strings, and clicks an option by index, so indices 0, 1 and
 * 2 follow that array's order. Share and wallpaper are checked through the chooser intent the
 * activity starts, unwrapped from EXTRA_INTENT. All three options are also checked through the
 * files that Host.media records.
 */
package com.telrero.dailyfixme.quotes

import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.quotes.QuotesFullScreenFragment
import com.telrero.dailyfixme.scenes.quotes.QuotesScreenFragment
import dailyfixme.host.Host
import dailyfixme.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

/** The full-screen quote viewer; sharing, setting as wallpaper and saving a quote. */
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
        // Taken before the viewer opens, so the check can show the pager starts on the same quote.
        val text = centreText(container)
        Host.tap(centreCard(container))
        Host.settle { Host.topFragment(container) is QuotesFullScreenFragment }
        val list = container.findViewById<RecyclerView>(R.id.quote_list_fullscreen)
        // shown() takes the first child whose left edge lies inside the list, which with
        // full-width pages is the page on screen; firstNotNullOf throws if no such child has quote
        // text.
        fun shown() = (0 until list.childCount).map { list.getChildAt(it) }
            .filter { it.left >= 0 && it.left < list.width }.firstNotNullOf { it.findViewById<TextView>(R.id.quote_fs_text)?.text?.toString() }
        Host.settle { list.childCount > 0 && shown() == text }

        // a swipe shows the next quote (a free user's interstitial never fills)
        list.scrollBy(list.width, 0)
        // The scroll above moves by exactly one list width, so one page, and the shown text must
        // then differ from the first quote.
        Host.settle { shown() != text }
        val next = shown()
        // The uuid is looked up by text in the tab's cache so that the server's favourite row can
        // be matched.
        val uuid = shownQuotes(container).first { it.quoteText == next }.uuid
        Host.tap(container, R.id.quote_fullscreen_favourite)
        // Both the server row and the cached quote's flag must change. The one-element list also
        // means no other quote was made a favourite.
        Host.settle { server.rowsOf("quoteFavourites", NOAH).map { it["quoteUuid"] } == listOf(uuid)
            && shownQuotes(container).first { it.uuid == uuid }.favourite == true }
        // the buttons come back when the favourited animation has played
        Host.settle { listOf(R.id.quote_fullscreen_favourite, R.id.quote_fullscreen_close, R.id.quote_fullscreen_share,
            R.id.quote_fullscreen_play).all { container.findViewById<View>(it).isEnabled } }

        container.onBackPressed()
        Host.settle { Host.topFragment(container) is QuotesScreenFragment }
    }

    /** Opens a quote's share options and picks one; the options are the app's own list. */
    private fun choose(container: android.app.Activity, option: Int) {
        // the quote card nearest the middle: a free user's list holds ad slots between the quotes
        val list = container.findViewById<RecyclerView>(R.id.qs_quote_list)
        // Only children with a share container count, which skips ad slots. minBy picks the card
        // whose centre is closest to the list's centre: in a 1080-wide list, centres at 540 and
        // 1620 are 0 and 1080 away, so the first card is chosen.
        val card = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.icon_share_container) != null }
            .minBy { kotlin.math.abs((it.left + it.right) / 2 - list.width / 2) }
        Host.tap(card.findViewById<View>(R.id.icon_share_container))
        Host.settle { Host.dialog() is AlertDialog }
        val options = (Host.dialog() as AlertDialog).listView
        assertEquals(container.resources.getStringArray(R.array.svd_options).toList(),
            (0 until options.adapter.count).map { options.adapter.getItem(it).toString() })
        // ListView.performItemClick passes the position to the dialog's item listener, so the view
        // can be null here.
        options.performItemClick(null, option, 0)
    }

    @Test
    fun aQuoteIsSharedSetAsWallpaperAndSavedAsAnImage() {
        val container = signInToQuotes(NOAH)
        Host.installImageApp()
        // The started intent is a chooser, and its EXTRA_INTENT holds the real send or attach
        // intent; a missing intent or extra throws through the !! operators.
        fun started(): Intent {
            var intent: Intent? = null
            Host.settle { intent = shadowOf(container).nextStartedActivity; intent != null }
            return intent!!.getParcelableExtra(Intent.EXTRA_INTENT)!!
        }
        // "Share": the quote drawn to an image in the media store, in a share sheet
        choose(container, 0)
        val share = started()
        assertEquals(Intent.ACTION_SEND, share.action)
        // The stream URI must map to a file that Host.media recorded, and that file must not be
        // empty.
        assertTrue(Host.media.files.getValue(share.getParcelableExtra(Intent.EXTRA_STREAM)!!).length() > 0)
        // "Set as wallpaper": the image handed to the chooser of wallpaper apps
        choose(container, 1)
        val wallpaper = started()
        assertEquals(Intent.ACTION_ATTACH_DATA, wallpaper.action)
        assertTrue(Host.media.files.getValue(wallpaper.data!!).length() > 0)
        // "Save to device": a third image, and the app's saved animation
        choose(container, 2)
        // Three files, one for each option, and the saved animation's view in the latest dialog.
        Host.settle { Host.media.files.size == 3 && ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.animation) != null }
    }

    @Test
    fun sharingAQuoteWithNowhereToStoreItsImageSaysSo() {
        val container = signInToQuotes(NOAH)
        // With external storage unmounted, Share ends in the failure toast checked below.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED)
        choose(container, 0)
        Host.settle { ShadowToast.getTextOfLatestToast() == container.getString(R.string.qs_failed_image_file_share) }
        // The failed share leaves no file in the media store.
        assertTrue(Host.media.files.isEmpty())
    }
}
