/*
 * Opens a post of the Breathing subcategory and checks its detail screen. The post's text and link
 * are shown, and tapping the attachment row queues a DownloadManager request. Tapping the link
 * starts an activity with that address, and the favourite icon first adds and then removes a
 * server row. openPost calls mediaService before any navigation, so a MediaPlayerService exists
 * for the detail screen to bind.
 */
package com.telrero.dailyfixme.bodymind

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.bodyandmind.BodyAndMindFragment
import com.telrero.dailyfixme.scenes.bodyandmindposts.BodyAndMindPostsFragment
import com.telrero.dailyfixme.scenes.bodyandmindsubcategory.BodyAndMindSubcategoryFragment
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.scenes.noticedetail.NoticeDetailFragment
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
import org.robolectric.shadows.ShadowToast

/** A post's detail: text, audio, link, attachment download, favourite. */
@RunWith(RobolectricTestRunner::class)
class PostDetailTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = Host.startServer()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun openPostDownloadAttachmentAndFavourite() {
        val container = openPost("Box breathing")
        assertTrue(shows(container, "Breathe in for four, hold for four, out for four."))
        assertTrue(shows(container, "https://breathing.example/box"))

        tapRow(container, "box-breathing-card.jpg")
        assertEquals(container.getString(R.string.downloading_attachment), ShadowToast.getTextOfLatestToast())
        val downloads = container.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val request = shadowOf(downloads).getRequest(shadowOf(downloads).requestCount - 1L)
        // The download must point at the share image under the started server's baseUrl, so the
        // attachment is fetched from that server.
        assertEquals("${server.baseUrl}/media/share_image.jpg", shadowOf(request).uri.toString())

        Host.tap(container, R.id.nd_url)
        assertEquals("https://breathing.example/box", shadowOf(container).nextStartedActivity.data.toString())

        Host.tap(container, R.id.icon_favourite)
        Host.settle { server.state.table("bamFavourites").any { it["itemUuid"] == "b3000000-0000-4000-8000-000000000001" } }
        // Lets the app take in the answer to the add before the second tap. Without this pause the
        // second tap could act on a state that has not yet recorded the favourite, and the wait
        // for an empty table could time out.
        Host.run(1000) // the app takes the server's answer
        Host.tap(container, R.id.icon_favourite)
        Host.settle { server.state.table("bamFavourites").isEmpty() }
    }

    /** Signs in and opens a post of Mind → Breathing from its list. */
    private fun openPost(subject: String): LoggedInContainerActivity {
        val container = Host.signIn()
        mediaService()
        Host.tap(container, R.id.nav_body_and_mind)
        settleOn(container) { Host.topFragment(container) is BodyAndMindFragment && shows(container, "Mind") }
        tapRow(container, "Mind")
        settleOn(container) { Host.topFragment(container) is BodyAndMindSubcategoryFragment && shows(container, "Breathing") }
        tapRow(container, "Breathing")
        settleOn(container) { Host.topFragment(container) is BodyAndMindPostsFragment && shows(container, subject) }
        // Taps the post's notice_card inside its row, the view the detail is opened from, rather
        // than the row as a whole.
        Host.tap(textView(container, subject).rootRow().findViewById<android.view.View>(R.id.notice_card))
        settleOn(container) { Host.topFragment(container) is NoticeDetailFragment && shows(container, subject) }
        return container
    }
}
