/*
 * Walks a signed-in user from the Body & Mind tab into the Move category and checks that Recently
 * added's View all opens a series list. It then goes back and reaches an episode row by row,
 * through Stretch, Desk yoga and Neck and shoulders. mediaService is set up before any navigation,
 * so the episode screen binds to a real MediaPlayerService whose player the test can inspect.
 * Every wait asks for both the expected top fragment and a text on it, because a text alone could
 * still belong to the screen being left.
 */
package com.telrero.dailyfixme.bodymind

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.bodyandmind.BodyAndMindFragment
import com.telrero.dailyfixme.scenes.bodyandmindmove.BodyAndMindMoveFragment
import com.telrero.dailyfixme.scenes.bodyandmindmove.BodyAndMindMoveSeriesFragment
import com.telrero.dailyfixme.scenes.newandexclusivedetail.NewAndExclusiveDetailFragment
import com.telrero.dailyfixme.scenes.newandexclusiveepisode.NewAndExclusiveEpisodeFragment
import com.telrero.dailyfixme.widgets.foregroundMedia.MediaPlayerConstant
import dailyfixme.host.Host
import dailyfixme.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The "Move" category: its subcategories, a series and the playback of an episode. */
@RunWith(RobolectricTestRunner::class)
class MoveTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = Host.startServer()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun openSeriesAndPlayEpisode() {
        val container = Host.signIn()
        val service = mediaService()
        Host.tap(container, R.id.nav_body_and_mind)
        settleOn(container) { Host.topFragment(container) is BodyAndMindFragment && shows(container, "Move") }
        tapRow(container, "Move")
        settleOn(container) { Host.topFragment(container) is BodyAndMindMoveFragment && shows(container, "Stretch") }
        assertTrue(viewAllRecentlyAdded(container, R.id.section_view, "Desk yoga") is BodyAndMindMoveSeriesFragment)
        // Leaves the View all list so the category screen is on top again for the row-by-row path.
        container.onBackPressed()
        settleOn(container) { Host.topFragment(container) is BodyAndMindMoveFragment && shows(container, "Stretch") }
        tapRow(container, "Stretch")
        settleOn(container) { Host.topFragment(container) is BodyAndMindMoveSeriesFragment && shows(container, "Desk yoga") }
        tapRow(container, "Desk yoga")
        settleOn(container) { Host.topFragment(container) is NewAndExclusiveDetailFragment && shows(container, "Neck and shoulders") }
        tapRow(container, "Neck and shoulders")
        settleOn(container) { Host.topFragment(container) is NewAndExclusiveEpisodeFragment && shows(container, "Five minutes for a stiff neck.") }
        // A separate wait, because the episode screen can show before playback starts; mediaPlayer
        // stays null until the service has a player.
        settleOn(container) { service.mediaPlayer?.isPlaying == true }
        // the media notification leads back to this episode
        val intent = mediaNotificationIntent(container)
        // The notification's intent names NEW_EXCLUSIVE as its screen class and carries the
        // episode in an extra whose text includes the episode title.
        assertEquals(MediaPlayerConstant.NEW_EXCLUSIVE, intent.getStringExtra(MediaPlayerConstant.NOTIFICATION_CLASS))
        assertTrue(intent.getStringExtra(MediaPlayerConstant.NOTIFICATION_EXTRA_EPISODE)!!.contains("Neck and shoulders"))
    }
}
