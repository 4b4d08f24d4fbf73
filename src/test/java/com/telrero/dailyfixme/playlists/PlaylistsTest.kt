/*
 * Drives the Playlists tab through the UI on a Robolectric activity and checks both the screen and
 * the rows the server keeps. The server is started for each test and stopped after it. The helpers
 * must run in order. openPlaylists taps the tab and waits until the carousel has data and laid-out
 * tiles. openSettings taps the Playlists fragment's add button, so that fragment must be on top.
 * editPlaylist reads rows from the settings fragment's view, so settings must be on top. Every tap
 * is followed by a wait on a condition, because the new fragment or server reply is not there when
 * the tap returns.
 */
package com.telrero.dailyfixme.playlists

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.PlaylistAdapter
import com.telrero.dailyfixme.habits.Gallery
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.scenes.playlists.CompanyPlaylistFormFragment
import com.telrero.dailyfixme.scenes.playlists.PlaylistsFragment
import com.telrero.dailyfixme.scenes.playlists.playlistSettings.PlaylistSettingsFragment
import dailyfixme.host.Host
import dailyfixme.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Company music playlists on the Playlists tab. */
@RunWith(RobolectricTestRunner::class)
class PlaylistsTest {
    /**
     * Replaced in setUp before every test and stopped in tearDown; tests read and change its state
     * directly through server.state.
     */
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = Host.startServer()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Uuids of the two seeded company playlists. quay is looked up after Quay Quiet Hours is
     * deleted, and friday after Friday Harbour Mix is renamed, so the check does not depend on the
     * name.
     */
    private val quay = "c6400000-0000-4000-8000-000000000001"
    private val friday = "c6400000-0000-4000-8000-000000000002"

    /** The Playlists tab once the server's playlists are in its carousel. */
    private fun openPlaylists(container: LoggedInContainerActivity): RecyclerView {
        Host.tap(container, R.id.nav_playlists)
        Host.settle { Host.topFragment(container) is PlaylistsFragment }
        // The view is read only once PlaylistsFragment is on top, because requireView throws when
        // a fragment has no view yet.
        val list = Host.topFragment(container)!!.requireView().findViewById<RecyclerView>(R.id.pl_playlist_list)
        // Both conditions are needed: a filled listData only means the data arrived, while a child
        // count above zero means the RecyclerView has laid out tiles that can be tapped or read.
        Host.settle { (list.adapter as PlaylistAdapter).listData.isNotEmpty() && list.childCount > 0 }
        return list
    }

    /**
     * Returns the settings fragment's root view, which row and the tests use to find that screen's
     * lists and buttons.
     */
    private fun openSettings(container: LoggedInContainerActivity): View {
        Host.tap(Host.topFragment(container)!!.requireView().findViewById<View>(R.id.add_playlist_button))
        Host.settle { Host.topFragment(container) is PlaylistSettingsFragment }
        return Host.topFragment(container)!!.requireView()
    }

    /** The row of a settings list that shows [name]. */
    private fun row(settings: View, listId: Int, name: String): View {
        val list = settings.findViewById<RecyclerView>(listId)
        // Only attached children are searched, so a row that is not laid out is never found, and
        // the settle times out on it.
        Host.settle { (0 until list.childCount).any { name in Host.visibleTexts(list.getChildAt(it)) } }
        // Takes the first attached child that shows the name, so if two rows share a name the
        // upper one wins.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { name in Host.visibleTexts(it) }
    }

    private fun editPlaylist(container: LoggedInContainerActivity, name: String) {
        // Reads the view of whatever fragment is on top when called, so this works only while
        // PlaylistSettingsFragment is showing.
        val settings = Host.topFragment(container)!!.requireView()
        // The row's image is the tap target that opens the company playlist form for that row, as
        // the settle below shows.
        Host.tap(row(settings, R.id.company_playlist_recycler_view, name).findViewById<View>(R.id.playlist_image))
        Host.settle { Host.topFragment(container) is CompanyPlaylistFormFragment }
    }

    @Test
    fun ownerBrowsesOpensEditsDeletesAndActivatesPlaylists() {
        val container = Host.signIn(Host.OWNER)
        val list = openPlaylists(container)
        val adapter = list.adapter as PlaylistAdapter
        // company lists first, newest first; the owner may add one more (cap 3): the add tile
        assertEquals(listOf("Quay Quiet Hours", "Friday Harbour Mix", "Morning Focus", "Wind Down"), adapter.listData.map { it.name })
        // True here because the two company playlists are under the cap of three;
        // atTheCapNoPlaylistCanBeAdded lowers the cap to two to see it false.
        assertTrue(adapter.canCreatePlaylist())
        val title = Host.topFragment(container)!!.requireView().findViewById<TextView>(R.id.pl_playlist_title)
        // The title follows the first carousel item, so it settles on the newest company playlist.
        Host.settle { title.text.toString() == "Quay Quiet Hours" }

        // an Apple Music link with no Apple Music app: the Play Store page of Spotify
        while (shadowOf(container).nextStartedActivity != null) Unit
        // The tile is matched by its adapter position, not its child index, because the carousel's
        // children need not follow listData order. The drain loop above emptied the
        // started-activity queue, so the check below sees only this tap's intent.
        val tile = (0 until list.childCount).map { list.getChildAt(it) }
            .first { adapter.getPlaylist(list.getChildAdapterPosition(it))?.name == "Quay Quiet Hours" }
        Host.tap(tile)
        // The exact URI is checked: the tap opens a market details page for the app's package
        // instead of the link.
        assertEquals("market://details?id=com.spotify.music", shadowOf(container).nextStartedActivity.dataString)

        // settings → edit a company playlist
        openSettings(container)
        editPlaylist(container, "Friday Harbour Mix")
        Host.type(container, R.id.cpf_edit_name, "Friday Quayside Mix")
        Host.tap(container, R.id.cpf_save_button)
        // Saving returns to settings, and only then is the server row read. It is found by the
        // friday uuid, since the name has changed.
        Host.settle { Host.topFragment(container) is PlaylistSettingsFragment }
        assertEquals("Friday Quayside Mix", server.state.find("playlists", friday)!!["name"])

        // delete the other one
        editPlaylist(container, "Quay Quiet Hours")
        Host.tap(container, R.id.cpf_remove_button)
        // Remove asks for confirmation, and the positive answer is what deletes the playlist.
        Host.answer(Host.dialog()!!, DialogInterface.BUTTON_POSITIVE)
        Host.settle { Host.topFragment(container) is PlaylistSettingsFragment }
        // A null find means the row is gone from the server's playlists table, not just hidden
        // from the list.
        assertNull(server.state.find("playlists", quay))

        // switch off an app playlist and save: the tab shows what stays active
        val settings = Host.topFragment(container)!!.requireView()
        // Wind Down is an app playlist, so its switch is in playlist_recycler_view and not in the
        // company list.
        Host.tap(row(settings, R.id.playlist_recycler_view, "Wind Down").findViewById<View>(R.id.playlist_switch))
        // Save stores the activations and goes back to the Playlists tab.
        Host.tap(settings.findViewById<View>(R.id.save))
        Host.settle { Host.topFragment(container) is PlaylistsFragment }
        // A single activation row holds the uuids that stay on. With Wind Down switched off, only
        // the one app playlist still on remains.
        assertEquals(listOf("c6400000-0000-4000-8000-000000000101"),
            server.state.table("playlistActivations").single()["playlistUuids"])
        // The adapter captured at the start is checked again, so the tab refreshes that same
        // adapter. The renamed playlist now leads, Quay Quiet Hours is gone and Wind Down is no
        // longer shown.
        Host.settle { adapter.listData.map { it.name } == listOf("Friday Quayside Mix", "Morning Focus") }
    }

    @Test
    fun aNewPlaylistNeedsAnImage() {
        val container = Host.signIn(Host.OWNER)
        openPlaylists(container)
        val settings = openSettings(container)
        // Two of the three company slots are used, so the cap label is hidden when settings opens.
        assertEquals(View.GONE, settings.findViewById<View>(R.id.capReachedLbl).visibility)
        Host.tap(settings.findViewById<View>(R.id.addNewPlaylist))
        Host.settle { Host.topFragment(container) is CompanyPlaylistFormFragment }
        Host.type(container, R.id.cpf_edit_name, "Tide Tunes")
        Host.type(container, R.id.cpf_edit_description, "Songs about the sea.")
        Host.type(container, R.id.cpf_edit_spotify, "spotify:playlist:tidetunes")
        // No image has been uploaded, so Add stops with a toast instead of saving.
        Host.tap(container, R.id.cpf_add_button)
        assertEquals(container.getString(R.string.pl_error_need_image), ShadowToast.getTextOfLatestToast())
        // The table still holds its four seeded rows, so the failed add wrote nothing.
        assertEquals(4, server.state.table("playlists").size)
    }

    /** The owner adds a company playlist with an uploaded image; the server keeps it and the list shows it. */
    @Test
    @Config(shadows = [Gallery.Dup::class])
    fun ownerCreatesAPlaylistWithAnImage() {
        val container = Host.signIn(Host.OWNER)
        openPlaylists(container)
        Host.tap(openSettings(container).findViewById<View>(R.id.addNewPlaylist))
        Host.settle { Host.topFragment(container) is CompanyPlaylistFormFragment }
        Host.type(container, R.id.cpf_edit_name, "Tide Tunes")
        Host.type(container, R.id.cpf_edit_description, "Songs about the sea.")
        Host.type(container, R.id.cpf_edit_spotify, "spotify:playlist:tidetunes")
        // Switching employees on is what makes visibleToEmployees true, while visibleToClients
        // stays false in the row checked below.
        Host.tap(container, R.id.cpf_switch_employees)
        Host.tap(container, R.id.cpf_upload_image)
        // Answers the image picker that the upload button opened; the server check below expects
        // the bytes of Gallery.PHOTO.
        Gallery.pick(container)
        // uploaded, and the form heard so (its spinner is gone)
        Host.settle { server.state.uploads.values.any { it.contentEquals(Gallery.PHOTO) } &&
            container.findViewById<View>(R.id.cpf_media_load_progress).visibility == View.GONE }
        // Add is tapped only once the spinner has gone, so the form holds the uploaded image when
        // it saves.
        Host.tap(container, R.id.cpf_add_button)
        Host.settle { Host.topFragment(container) is PlaylistSettingsFragment }

        // single throws unless exactly one row has the new name, so a duplicate save would also
        // fail here.
        val playlist = server.state.table("playlists").single { it["name"] == "Tide Tunes" }
        assertEquals(listOf("Songs about the sea.", "spotify:playlist:tidetunes", true, false),
            listOf(playlist["description"], playlist["spotifyUri"], playlist["visibleToEmployees"], playlist["visibleToClients"]))
        // The text after the last slash of the stored imageUrl is the key into
        // server.state.uploads, and the bytes under that key must be the picked photo.
        assertTrue(server.state.uploads[(playlist["imageUrl"] as String).substringAfterLast("/")]!!.contentEquals(Gallery.PHOTO))
        // row waits until the new playlist shows in the company list, so this line is itself the
        // check.
        row(Host.topFragment(container)!!.requireView(), R.id.company_playlist_recycler_view, "Tide Tunes")
    }

    @Test
    fun atTheCapNoPlaylistCanBeAdded() {
        // The cap is lowered to two before sign-in, so the two seeded company playlists already
        // fill it when the app first loads.
        server.state.find("companies", "5f1c2a8e-0c2d-4f7a-9a51-3d2b7c9e1a01")!!["companyPlaylistCap"] = 2L
        val container = Host.signIn(Host.OWNER)
        val adapter = openPlaylists(container).adapter as PlaylistAdapter
        assertFalse(adapter.canCreatePlaylist())
        // 4 matches the four playlists the owner sees.
        assertEquals(4, adapter.getUniqueItemCount())
        val settings = openSettings(container)
        // The label is awaited rather than read at once, because it turns visible only after the
        // settings screen has loaded the cap.
        Host.settle { settings.findViewById<View>(R.id.capReachedLbl).visibility == View.VISIBLE }
        assertEquals(View.GONE, settings.findViewById<View>(R.id.addNewPlaylistLbl).visibility)
        assertEquals(container.getString(R.string.pl_cap_reached), settings.findViewById<TextView>(R.id.capReachedLbl).text.toString())
    }
}
