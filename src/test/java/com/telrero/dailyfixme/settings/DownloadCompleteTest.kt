/*
 * Calls DownloadAttachmentCompleteReceiver.onReceive directly with ACTION_DOWNLOAD_COMPLETE
 * intents. It then reads the posted notifications through Robolectric's NotificationManager
 * shadow. The test starts and stops its own server, which provides a URL to enqueue with the
 * DownloadManager.
 */
package com.telrero.dailyfixme.settings

import android.Manifest
import android.app.DownloadManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.utils.DownloadAttachmentCompleteReceiver
import dailyfixme.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The download manager's completion broadcast posts one "download complete" notification naming the file. */
@RunWith(RobolectricTestRunner::class)
class DownloadCompleteTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every read returns the notifications posted so far.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * With a null id the intent carries no EXTRA_DOWNLOAD_ID at all.
     */
    private fun complete(id: Long? = null) = DownloadAttachmentCompleteReceiver().onReceive(app,
        Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).apply { id?.let { putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, it) } })

    @Test
    fun aCompletedDownloadIsAnnouncedByItsTitleOnlyWithTheNotificationPermission() {
        val server = Host.startServer()
        complete()
        // Without POST_NOTIFICATIONS granted, nothing is posted.
        assertTrue(notifications.isEmpty())

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        complete()
        complete()
        // single() fails on two entries, so the second broadcast must replace the first
        // notification instead of adding another.
        val notification = notifications.single()
        assertEquals(app.getString(R.string.downloading_completed), notification.extras.getString(Notification.EXTRA_TITLE))
        // Without a download id the text falls back to "Attachment".
        assertEquals("Attachment", notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf(notification.contentIntent).savedIntent.action)

        // an attachment's download, titled with its file name as the app enqueues it: named once done
        val downloads = app.getSystemService(DownloadManager::class.java)
        val id = downloads.enqueue(DownloadManager.Request(Uri.parse("${server.baseUrl}/media/share_image.jpg")).setTitle("box-breathing-card.jpg"))
        complete(id)
        // A download that has not succeeded is still announced as "Attachment".
        assertEquals("Attachment", notifications.single().extras.getString(Notification.EXTRA_TEXT))
        // Marks the request successful through the shadow so that the next broadcast can read its
        // title.
        shadowOf(shadowOf(downloads).getRequest(id)).status = DownloadManager.STATUS_SUCCESSFUL
        complete(id)
        assertEquals("box-breathing-card.jpg", notifications.single().extras.getString(Notification.EXTRA_TEXT))
        server.stop()
    }
}
