/*
 * Robolectric tests of the logged-in shell's tab bar. Each test gets its own server from
 * Host.startServer, and Host.signIn returns the logged-in container for a company user. The tests
 * tap tab ids and then wait with Host.settle until the top fragment has the expected class, so
 * each tap's effect is observed once navigation completes rather than assumed at once. The second
 * test disables navigation on the container and checks that taps are dropped until it is enabled
 * again.
 */
package com.telrero.dailyfixme

import android.view.View
import com.telrero.dailyfixme.scenes.articlelist.ArticleListFragment
import com.telrero.dailyfixme.scenes.bodyandmind.BodyAndMindFragment
import com.telrero.dailyfixme.scenes.drawer.DrawerFragment
import com.telrero.dailyfixme.scenes.habitsmoodselection.HabitsMoodSelectionFragment
import com.telrero.dailyfixme.scenes.playlists.PlaylistsFragment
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

/** The tab bar of the logged-in shell (traits/AppNavigationTraits.kt). */
@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    /**
     * Reassigned in every setUp and stopped in tearDown, so no test sees state left on another
     * test's server.
     */
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = Host.startServer()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun eachTabOpensItsRootScreenAndACompanyUserGetsTheBusinessTab() {
        val container = Host.signIn()
        // A company user gets the business tab shown and the articles tab hidden; both are checked
        // before any tap.
        assertEquals(View.VISIBLE, container.findViewById<View>(R.id.nav_business).visibility)
        assertEquals(View.GONE, container.findViewById<View>(R.id.nav_articles).visibility)
        // The pairs are visited in order, and each tap must settle on its screen before the next
        // tap, so a slow transition can't be credited to a later tab.
        listOf(
            R.id.nav_habits to HabitsMoodSelectionFragment::class.java,
            R.id.nav_playlists to PlaylistsFragment::class.java,
            R.id.nav_body_and_mind to BodyAndMindFragment::class.java,
            R.id.nav_business to DrawerFragment::class.java,
            R.id.nav_quotes to QuotesScreenFragment::class.java,
        ).forEach { (tab, screen) ->
            Host.tap(container, tab)
            Host.settle { screen.isInstance(Host.topFragment(container)) }
        }
        // The last tab visited is quotes, so this also confirms the run ended on a screen other
        // than the article list.
        assertTrue(Host.topFragment(container) !is ArticleListFragment)
    }

    @Test
    fun navigationHeldBackIsIgnored() {
        val container = Host.signIn()
        // Waits for the landing screen first, so the disabled tap isn't racing the shell's own
        // first navigation.
        Host.settle { Host.topFragment(container) is QuotesScreenFragment }
        container.setNavigationEnabled(false)
        Host.tap(container, R.id.nav_habits)
        // A dropped tap changes nothing that could be waited on, so Host runs for a fixed 500
        // before the unchanged top screen is checked.
        Host.run(500)
        assertTrue(Host.topFragment(container) is QuotesScreenFragment)
        container.setNavigationEnabled(true)
        // The same tab now opens its screen, so the earlier failure came from the disabled
        // navigation and not from the tab itself.
        Host.tap(container, R.id.nav_habits)
        Host.settle { Host.topFragment(container) is HabitsMoodSelectionFragment }
    }
}
