/*
 * Signs in as ZOE and taps the container's overlayView until it disappears. The taps are capped at
 * 10, so a tutorial that never ends fails instead of looping. More than one tap must be needed.
 * Afterwards the SwipeQuotes step's required preference is set, and asking showTutorialSlide for
 * that step again shows no overlay.
 */
package com.telrero.dailyfixme.settings

import com.telrero.dailyfixme.scenes.quotes.QuotesScreenFragment
import com.telrero.dailyfixme.scenes.tutorial.step.QuotesStep
import com.telrero.dailyfixme.utils.SharedPrefUtil
import dailyfixme.host.Host
import dailyfixme.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The first-use overlays on the quotes screen, stepped through by taps, shown once. */
@RunWith(RobolectricTestRunner::class)
class TutorialTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = Host.startServer()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun theQuotesTutorialStepsThroughItsOverlaysOnce() {
        val container = Host.signIn(ZOE)
        Host.settle { Host.topFragment(container) is QuotesScreenFragment }
        Host.settle { container.overlayView != null }
        var steps = 0
        while (container.overlayView != null && steps < 10) {
            Host.tap(container.overlayView!!)
            steps++
        }
        assertTrue(steps > 1)
        assertEquals(null, container.overlayView)
        assertTrue(SharedPrefUtil.loadBoolean(QuotesStep.SwipeQuotes().requiredPref()))

        container.showTutorialSlide(QuotesStep.SwipeQuotes())
        assertEquals(null, container.overlayView)
    }
}
