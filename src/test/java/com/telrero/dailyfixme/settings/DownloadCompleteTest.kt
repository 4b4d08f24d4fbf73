package com.telrero.dailyfixme.settings

import android.Manifest
import android.app.DownloadManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.utils.DownloadAttachmentCompleteReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J79: the download manager's completion broadcast posts one "download complete" notification. */
@RunWith(RobolectricTestRunner::class)
class DownloadCompleteTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    private fun complete() = DownloadAttachmentCompleteReceiver().onReceive(app, Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE))

    @Test
    fun aCompletedDownloadIsAnnouncedOnlyWithTheNotificationPermission() {
        complete()
        assertTrue(notifications.isEmpty())

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        complete()
        complete()
        val notification = notifications.single()
        assertEquals(app.getString(R.string.downloading_completed), notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Attachment", notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf(notification.contentIntent).savedIntent.action)
    }
}
