/*
 * Reacts to the download manager's completion broadcast by posting a notification that names the
 * finished file. onReceive resolves a display name from the download id, recreates the
 * notification channel, then posts the notification. Tapping it opens the system downloads screen.
 * Every notification uses the same id, so a newer completion replaces the previous one.
 */
package com.telrero.dailyfixme.utils

import android.Manifest
import android.app.DownloadManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.telrero.dailyfixme.R

private const val CHANNEL_ID = "CHANNELDownloadAttachmentCompleted"
private const val CHANNEL_NAME = "Attachment Download Completed"
private const val NOTIF_ID = 10000
private const val DEFAULT_FILENAME = "Attachment"

class DownloadAttachmentCompleteReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {

        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent.action) {
            // -1 marks a broadcast without a download id. In that case, as when no URI or name can
            // be found, the name falls back to "Attachment".
            val referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            val fileName = if (referenceId == -1L) {
                DEFAULT_FILENAME
            } else {
                val manager =
                    context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                manager.getUriForDownloadedFile(referenceId)
                    ?.let { getFileName(it, context.contentResolver)
                    }
                    ?: DEFAULT_FILENAME
            }
            createNotificationChannel(context)
            showNotification(context, fileName)
        }


    }

    /**
     * Reads the display name from the first row of a query on the URI. Returns null if the query
     * gives no cursor or no rows, and use closes the cursor.
     */
    private fun getFileName(uri: Uri, contentResolver: ContentResolver): String? {
        var fileName: String? = null

        contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) {
                val columnIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                fileName = it.getString(columnIndex)
            }
        }

        return fileName
    }

    private fun getOpenDownloadsFolderPendingIntent(context: Context): PendingIntent {
        val openDownloadsIntent = Intent(DownloadManager.ACTION_VIEW_DOWNLOADS)
        // The new-task flag is needed because the activity is started from outside an activity
        // context.
        openDownloadsIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Request code 0 with FLAG_UPDATE_CURRENT makes each call reuse and update the same
        // PendingIntent. FLAG_IMMUTABLE stops whoever fires it from filling in the intent.
        return PendingIntent.getActivity(
            context,
            0,
            openDownloadsIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun createNotificationChannel(context: Context) {
        // Channels exist only from API 26 onward. The channel is deleted and created again on
        // every broadcast, so its settings return to these values each time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = NotificationManagerCompat.from(context)
            notificationManager.deleteNotificationChannel(CHANNEL_ID)
            val channel = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun showNotification(context: Context, fileName: String) {

        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notify_icon)
            .setContentTitle(context.getString(R.string.downloading_completed))
            .setContentText(fileName)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(getOpenDownloadsFolderPendingIntent(context))
            .setAutoCancel(true)

        val notificationManager = NotificationManagerCompat.from(context)

        // Without the notification permission, nothing is posted and no error is raised.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        } else {
            notificationManager.notify(NOTIF_ID,notification.build())
        }

    }
}
