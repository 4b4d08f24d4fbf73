/*
 * Base CoroutineWorker that gives widget workers a low-priority "updating widgets" notification
 * for foreground work. Subclasses supply the notification id and channel id and name.
 * getForegroundInfo builds the notification through createNotification, and subclasses call
 * shouldSetForeground before asking to run in the foreground.
 */
package com.telrero.dailyfixme.worker

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.utils.ApplicationUtil

abstract class WidgetWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    abstract val notificationId: Int
    abstract val channelId: String
    abstract val channelName: String

    /**
     * On Android 8 and later a low-importance channel with no sound or vibration is registered
     * before building, because notifications there need a channel.
     */
    private fun createNotification(): Notification {
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId, channelName, NotificationManager.IMPORTANCE_LOW
            )
            channel.setSound(null, null)
            channel.enableVibration(false)
            notificationManager.createNotificationChannel(channel)
        }

        val notification = NotificationCompat.Builder(applicationContext, channelId)
            .setSmallIcon(R.drawable.ic_notify_icon)
            .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setContentTitle(applicationContext.getString(R.string.updating_widgets))
            .build()

        return notification
    }

    /**
     * From Android 12, foreground starts from the background are restricted, so this asks only
     * while the app is running. The cast requires the application object to be an ApplicationUtil.
     */
    protected fun shouldSetForeground(): Boolean {
        return if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val applicationUtil = applicationContext as ApplicationUtil
            applicationUtil.isAppRunning
        } else {
            true // Works for the platform below Android 12
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notification = createNotification()

        // Android 14 and later need a foreground service type, so the short-service type is
        // declared there.
        return if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ForegroundInfo(
                notificationId,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_SHORT_SERVICE
            )
        } else {
            ForegroundInfo(notificationId, notification)
        }
    }
}
