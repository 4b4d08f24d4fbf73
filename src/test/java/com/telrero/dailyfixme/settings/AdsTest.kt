/*
 * Checks the banner slot on the quotes screen for two accounts, each on a fresh server. bannerOf
 * signs in, waits for QuotesScreenFragment and then reads ad_banner_container.
 */
package com.telrero.dailyfixme.settings

import android.view.ViewGroup
import com.google.android.gms.ads.AdView
import com.telrero.dailyfixme.R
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

/** With banner ads switched on, free personal users get a banner (the ad network never fills it); company users none. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = Host.startServer()
    }

    @After
    fun tearDown() = server.stop()

    private fun bannerOf(account: Pair<String, String>): ViewGroup {
        val container = Host.signIn(account)
        Host.settle { Host.topFragment(container) is QuotesScreenFragment }
        // Gives the screen 1000 ms to add a banner before the container is returned, so the
        // zero-child check for company users is not made too early.
        Host.run(1000)
        return container.findViewById(R.id.ad_banner_container)
    }

    @Test
    fun aFreePersonalUserGetsABanner() {
        val banner = bannerOf(ZOE)
        Host.settle { banner.childCount == 1 }
        assertTrue(banner.getChildAt(0) is AdView)
    }

    @Test
    fun aCompanyUserGetsNone() {
        assertEquals(0, bannerOf(Host.OWNER).childCount)
    }
}
