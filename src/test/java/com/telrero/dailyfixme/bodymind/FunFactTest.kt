/*
 * Drives the fun-fact dialog of the Body & Mind tab against a StandInServer that is started before
 * each test and stopped after it, so every test begins from the same server.state tables. Each
 * test first calls openFacts, which signs in, opens the Dreams category and waits until the
 * FunFactDialogFragment shows its first fact. The tests then tap views inside that dialog and
 * check server tables, toasts and started intents. Every check on work that finishes later goes
 * through Host.settle, which retries its condition until it holds, instead of asserting at once.
 */
package com.telrero.dailyfixme.bodymind

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.scenes.bodyandmind.BodyAndMindFragment
import com.telrero.dailyfixme.scenes.funfacts.FunFactDialogFragment
import com.telrero.dailyfixme.scenes.funfacts.FunFactsCategoryDialogFragment
import dailyfixme.host.Host
import dailyfixme.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A fun fact from the Body & Mind tab, saved as a favourite, the favourites filter, shared as an image. */
@RunWith(RobolectricTestRunner::class)
class FunFactTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = Host.startServer()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun openFactFavouriteItAndFilterFavourites() {
        val (container, facts) = openFacts()
        val factsView = facts.requireView()

        Host.tap(factsView.findViewById<View>(R.id.favourite_icon))
        // Waits until the server has stored a favourite row for the shown fact. The next line
        // needs exactly one row, so a second insert would make single() fail.
        Host.settle { server.state.table("bamFavourites").any { it["itemUuid"] == "b7000000-0000-4000-8000-000000000003" } }
        assertEquals("funFact", server.state.table("bamFavourites").single()["kind"])

        // categories → favourites: only the saved fact is left
        Host.tap(factsView.findViewById<View>(R.id.facts_categories))
        // Assigned inside settle because the category dialog joins the facts dialog's child
        // fragments only after the tap has been processed. The loop retries until the dialog
        // exists and is showing.
        var categories: FunFactsCategoryDialogFragment? = null
        Host.settle {
            categories = facts.childFragmentManager.fragments.filterIsInstance<FunFactsCategoryDialogFragment>().firstOrNull()
            categories?.dialog?.isShowing == true
        }
        Host.tap(categories!!.requireView().findViewById<View>(R.id.favourites_container))
        Host.tap(categories!!.requireView().findViewById<View>(R.id.close_button))
        // The favourites heading and the saved fact must both be on screen before the check below.
        // Only then has the list been rebuilt under the filter, so the missing bones fact was
        // filtered out and is not simply undrawn.
        Host.settle { texts(facts).contains(container.getString(R.string.favourites)) && texts(facts).contains("Most dreams happen in REM sleep.") }
        assertFalse(texts(facts).contains("An adult body has 206 bones."))
    }

    @Test
    fun favouriteOfAWithdrawnFactShowsTheServerMessage() {
        val (_, facts) = openFacts()
        // the fact is withdrawn while the user reads it
        server.state.table("funFacts").removeIf { it["uuid"] == "b7000000-0000-4000-8000-000000000003" }
        // The row is removed after the dialog has loaded, so the fact still shows but the
        // favourite tap now names a uuid the server no longer has. The test expects the server's
        // message as a toast and no favourite row.
        Host.tap(facts.requireView().findViewById<View>(R.id.favourite_icon))
        Host.settle { ShadowToast.getTextOfLatestToast() == "This fact no longer exists." }
        assertTrue(server.state.table("bamFavourites").isEmpty())
    }

    /** A fact is shared as an image, handed to the wallpaper apps and saved on the device. */
    @Test
    fun aFactIsSharedSetAsWallpaperAndSaved() {
        val (container, facts) = openFacts()
        Host.installImageApp()
        // Opens the share menu afresh for each option and clicks row option of its list. The
        // assertions after each call show the rows used: 0 shares, 1 sets the wallpaper and 2
        // saves.
        fun choose(option: Int) {
            Host.tap(facts.requireView().findViewById<View>(R.id.shareButton))
            Host.settle { Host.dialog() is AlertDialog }
            (Host.dialog() as AlertDialog).listView.performItemClick(null, option, 0)
        }
        // Polls until the activity has started something, then returns the intent wrapped in its
        // EXTRA_INTENT rather than the outer one.
        fun started(): Intent {
            var intent: Intent? = null
            Host.settle { intent = shadowOf(container).nextStartedActivity; intent != null }
            return intent!!.getParcelableExtra(Intent.EXTRA_INTENT)!!
        }
        choose(0)
        val share = started()
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared stream URI must map to a file that Host.media holds, and that file must not
        // be empty, so an image was really written.
        assertTrue(Host.media.files.getValue(share.getParcelableExtra(Intent.EXTRA_STREAM)!!).length() > 0)
        choose(1)
        val wallpaper = started()
        assertEquals(Intent.ACTION_ATTACH_DATA, wallpaper.action)
        assertTrue(Host.media.files.getValue(wallpaper.data!!).length() > 0)
        // saved: a third image, with no failure message
        choose(2)
        // Share and wallpaper each left one file, so a third file means the save went through.
        Host.settle { Host.media.files.size == 3 }
        assertNotEquals(container.getString(R.string.qs_failed_save_to_device), ShadowToast.getTextOfLatestToast())
    }

    /** Signs in and opens the facts of the "Dreams" category on the Body & Mind tab. */
    private fun openFacts(): Pair<LoggedInContainerActivity, FunFactDialogFragment> {
        val container = Host.signIn()
        Host.tap(container, R.id.nav_body_and_mind)
        // The row is tapped only once the list shows Dreams; tapped earlier, textView would throw.
        settleOn(container) { Host.topFragment(container) is BodyAndMindFragment && shows(container, "Dreams") }
        // the server answers at once, maybe before the dialog has drawn its first frame
        tapRow(container, "Dreams")
        var facts: FunFactDialogFragment? = null
        // Both the fragment and its first fact must be present. Checking the text as well keeps
        // callers from tapping before the fact is bound.
        settleOn(container) {
            facts = Host.topFragment(container)!!.childFragmentManager.fragments.filterIsInstance<FunFactDialogFragment>().firstOrNull()
            facts?.let { texts(it).contains("Most dreams happen in REM sleep.") } == true
        }
        return container to facts!!
    }

    /**
     * Returns an empty list while the dialog or its window is missing, so settle conditions can
     * call it before the dialog exists.
     */
    private fun texts(dialog: DialogFragment) = dialog.dialog?.window?.decorView?.let { Host.visibleTexts(it) } ?: emptyList()
}
