/*
 * Tests of the launch path: a new install with no stored profile settles on the sign-up choice
 * screen showing the free-trial button's text, and a signed-in company user settles on the quotes
 * tab. Each test starts and stops its own server through Host.
 */
package com.telrero.dailyfixme

import com.telrero.dailyfixme.scenes.choosesignup.ChooseSignUpFragment
import com.telrero.dailyfixme.scenes.quotes.QuotesScreenFragment
import dailyfixme.host.Host
import dailyfixme.server.StandInServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The launch, the splash and the logged-out landing; a stored company profile logs in. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = Host.startServer()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun newInstallLandsOnChooseSignUp() {
        val activity = Host.launch().get()
        Host.settle { Host.topFragment(activity) is ChooseSignUpFragment }
        // The text is looked for among everything visible in the window, not inside one fragment's
        // view.
        assertTrue(Host.visibleTexts(activity.window.decorView).contains(activity.getString(R.string.start_free_trial)))
    }

    @Test
    fun signedInCompanyUserOpensQuotesTab() {
        val container = Host.signIn()
        // Host.signIn returns before the tab is certain to be shown, so the test waits for the
        // quotes screen.
        Host.settle { Host.topFragment(container) is QuotesScreenFragment }
    }
}
