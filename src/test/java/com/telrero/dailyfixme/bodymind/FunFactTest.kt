package com.telrero.dailyfixme.bodymind

import android.view.View
import androidx.fragment.app.DialogFragment
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.bodyandmind.BodyAndMindFragment
import com.telrero.dailyfixme.scenes.funfacts.FunFactDialogFragment
import com.telrero.dailyfixme.scenes.funfacts.FunFactsCategoryDialogFragment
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
import org.robolectric.shadows.ShadowToast

/** J47: a fun fact from the Body & Mind tab, saved as a favourite, and the favourites filter. */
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
        val container = Host.signIn()
        Host.tap(container, R.id.nav_body_and_mind)
        settleOn(container) { Host.topFragment(container) is BodyAndMindFragment && shows(container, "Dreams") }
        // the facts arrive after the dialog has drawn its first frame, as a network's answer does
        // (the dialog builds its list a frame after it shows)
        synchronized(server.state) {
            tapRow(container, "Dreams")
            Host.run(300)
        }
        var facts: FunFactDialogFragment? = null
        settleOn(container) {
            facts = Host.topFragment(container)!!.childFragmentManager.fragments.filterIsInstance<FunFactDialogFragment>().firstOrNull()
            facts?.let { texts(it).contains("Most dreams happen in REM sleep.") } == true
        }
        val factsView = facts!!.requireView()

        Host.tap(factsView.findViewById<View>(R.id.favourite_icon))
        Host.settle { server.state.table("bamFavourites").any { it["itemUuid"] == "b7000000-0000-4000-8000-000000000003" } }
        assertEquals("funFact", server.state.table("bamFavourites").single()["kind"])

        // categories → favourites: only the saved fact is left
        Host.tap(factsView.findViewById<View>(R.id.facts_categories))
        var categories: FunFactsCategoryDialogFragment? = null
        Host.settle {
            categories = facts!!.childFragmentManager.fragments.filterIsInstance<FunFactsCategoryDialogFragment>().firstOrNull()
            categories?.dialog?.isShowing == true
        }
        Host.tap(categories!!.requireView().findViewById<View>(R.id.favourites_container))
        Host.tap(categories!!.requireView().findViewById<View>(R.id.close_button))
        Host.settle { texts(facts!!).contains(container.getString(R.string.favourites)) && texts(facts!!).contains("Most dreams happen in REM sleep.") }
        assertFalse(texts(facts!!).contains("An adult body has 206 bones."))
    }

    @Test
    fun favouriteOfAWithdrawnFactShowsTheServerMessage() {
        val container = Host.signIn()
        Host.tap(container, R.id.nav_body_and_mind)
        settleOn(container) { Host.topFragment(container) is BodyAndMindFragment && shows(container, "Dreams") }
        synchronized(server.state) {
            tapRow(container, "Dreams")
            Host.run(300)
        }
        var facts: FunFactDialogFragment? = null
        settleOn(container) {
            facts = Host.topFragment(container)!!.childFragmentManager.fragments.filterIsInstance<FunFactDialogFragment>().firstOrNull()
            facts?.let { texts(it).contains("Most dreams happen in REM sleep.") } == true
        }
        // the fact is withdrawn while the user reads it
        server.state.table("funFacts").removeIf { it["uuid"] == "b7000000-0000-4000-8000-000000000003" }
        Host.tap(facts!!.requireView().findViewById<View>(R.id.favourite_icon))
        Host.settle { ShadowToast.getTextOfLatestToast() == "This fact no longer exists." }
        assertTrue(server.state.table("bamFavourites").isEmpty())
    }

    private fun texts(dialog: DialogFragment) = dialog.dialog?.window?.decorView?.let { Host.visibleTexts(it) } ?: emptyList()
}
