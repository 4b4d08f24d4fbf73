/*
 * Covers the Listen playlist in two tests. The first reaches an audio episode, declines the
 * microphone request and pauses playback through the notification's action. The second adds a
 * series to the server and finds one of the two by search. The media test runs the notification
 * path by hand: it reads the action's saved intent, passes it to MediaPlayerReceiver, takes the
 * service start the receiver asks for and feeds that to the service's onStartCommand. Host.run
 * then lets the pause take effect before the player is checked.
 */
package com.telrero.dailyfixme.bodymind

import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.MediaPlayerReceiver
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.bodyandmind.BodyAndMindFragment
import com.telrero.dailyfixme.scenes.bodyandmindplaylist.BodyAndMindPlaylistFragment
import com.telrero.dailyfixme.scenes.bodyandmindplaylist.episode.EpisodeFragment
import com.telrero.dailyfixme.scenes.bodyandmindplaylist.episode.EpisodeItemsFragment
import com.telrero.dailyfixme.scenes.bodyandmindplaylist.series.BodyAndMindSeriesFragment
import com.telrero.dailyfixme.widgets.foregroundMedia.MediaPlayerConstant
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
import org.robolectric.Shadows.shadowOf

/** A playlist category's series and an audio episode in MediaPlayerService, paused from its notification. */
@RunWith(RobolectricTestRunner::class)
class PlaylistTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = Host.startServer()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun playEpisodeAndPauseFromNotification() {
        val container = Host.signIn()
        val service = mediaService()
        Host.tap(container, R.id.nav_body_and_mind)
        settleOn(container) { Host.topFragment(container) is BodyAndMindFragment && shows(container, "Listen") }
        tapRow(container, "Listen")
        settleOn(container) { Host.topFragment(container) is BodyAndMindPlaylistFragment && shows(container, "Meditations") }
        assertTrue(viewAllRecentlyAdded(container, R.id.playlist_section_view, "Evening calm") is BodyAndMindSeriesFragment)
        container.onBackPressed()
        settleOn(container) { Host.topFragment(container) is BodyAndMindPlaylistFragment && shows(container, "Meditations") }
        tapRow(container, "Meditations")
        settleOn(container) { Host.topFragment(container) is BodyAndMindSeriesFragment && shows(container, "Evening calm") }
        tapRow(container, "Evening calm")
        settleOn(container) { Host.topFragment(container) is EpisodeItemsFragment && shows(container, "Body scan") }
        tapRow(container, "Body scan")
        // Both conditions must hold before the dialog is read, because the next line expects a
        // showing dialog and fails on !! if there is none.
        settleOn(container) { Host.topFragment(container) is EpisodeFragment && service.mediaPlayer != null }

        // the visualizer asks for the microphone; without it the episode still plays
        val ask = Host.dialog()!!
        assertTrue(Host.visibleTexts(ask.window!!.decorView).contains(container.getString(R.string.audio_permission_required)))
        // The negative button declines the permission; the wait below then shows that playback
        // starts anyway.
        Host.answer(ask, DialogInterface.BUTTON_NEGATIVE)
        settleOn(container) { service.mediaPlayer?.isPlaying == true }
        val intent = mediaNotificationIntent(container)
        assertEquals(MediaPlayerConstant.BODY_MIND_SERIES, intent.getStringExtra(MediaPlayerConstant.NOTIFICATION_CLASS))

        // the notification's button: the receiver hands its action on to the service
        val button = shadowOf(mediaNotification(container).actions.single().actionIntent).savedIntent
        // Clears earlier service starts so that nextStartedService below is the one the receiver
        // makes.
        shadowOf(container).clearStartedServices()
        MediaPlayerReceiver().onReceive(container, button)
        // Hands the receiver's start request to the service directly, since the test itself
        // delivers it here.
        service.onStartCommand(shadowOf(container).nextStartedService, 0, 1)
        Host.run(300)
        assertFalse(service.mediaPlayer!!.isPlaying)
    }

    @Test
    fun searchFindsASeriesOfThePlaylist() {
        // Copies the seeded series without its uuid and under a new title, so the playlist holds
        // two series that differ only in those fields.
        val calm = server.state.table("bamSeries").first { it["title"] == "Evening calm" }
        server.state.insert("bamSeries", (calm - "uuid" + ("title" to "Morning focus")).toMutableMap())
        val container = Host.signIn()
        Host.tap(container, R.id.nav_body_and_mind)
        settleOn(container) { Host.topFragment(container) is BodyAndMindFragment && shows(container, "Listen") }
        tapRow(container, "Listen")
        settleOn(container) { Host.topFragment(container) is BodyAndMindPlaylistFragment && shows(container, "Meditations") }
        // "Recently added" lists each of the two series once
        val recent = container.findViewById<View>(R.id.playlist_section_view).findViewById<RecyclerView>(R.id.notice_recycler)
        // Waits until the recycler has laid out rows, then reads the adapter count, which also
        // covers rows off screen. A count of 2 means neither series is listed twice.
        settleOn(container) { recent.childCount > 0 }
        assertEquals(2, recent.adapter!!.itemCount)
        Host.type(container, R.id.search, "calm")
        val results = container.findViewById<RecyclerView>(R.id.recyclerSearchResultView)
        // The search term calm matches Evening calm but not Morning focus, so exactly one result
        // row must show.
        settleOn(container) { results.visibility == View.VISIBLE && results.childCount == 1 && "Evening calm" in Host.visibleTexts(results) }
        Host.tap(results.getChildAt(0))
        settleOn(container) { Host.topFragment(container) is EpisodeItemsFragment && shows(container, "Body scan") }
    }
}
