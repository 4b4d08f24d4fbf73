/*
 * Fetches a quote in the background and hands it to the app widgets in a broadcast. On every
 * create and start, the service first goes into the foreground. It then reads the widget IDs from
 * the start intent and loads the stored profile. With no profile it broadcasts the empty-widget
 * text at once; otherwise it asks ApiClient for a quote and broadcasts the result from whichever
 * callback runs. Each path past the widget-ID check ends in sendQuoteBroadcast, which leaves the
 * foreground and stops the service.
 */
package com.telrero.dailyfixme

import android.app.NotificationManager
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import apiclient.ApiClient
import com.telrero.dailyfixme.api.responses.QuoteResponse
import com.telrero.dailyfixme.models.Employee
import kotlin.random.Random
import ng.g1_2
import profile.ProfileStore
import quotes.QuoteStore

class QuoteFetchService : Service() {

    public override fun onBind(intent: Intent?): IBinder? = null

    private fun startWidgetUpdateForeground() {
        // Channels and startForeground are only used on Android O and above; on older versions the
        // service runs with no notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val nm: NotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

            val channelId = "WidgetUpdate"
            val notificationChannel = android.app.NotificationChannel(
                channelId,
                "Widgets updating",
                NotificationManager.IMPORTANCE_LOW
            )
            notificationChannel.setSound(null, null)
            notificationChannel.enableVibration(false)
            nm.createNotificationChannel(notificationChannel)

            val notification = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_notify_icon)
                    .f(1)
                .r(-1)
                .j(getString(R.string.updating_widgets))
                .build()

            startForeground(0xCAFE, notification)
        }
    }

    override fun onCreate() {
        super.onCreate()

        startWidgetUpdateForeground()
    }

    // Sends the quote to every receiver of the quote action, then stops the service
    private fun sendQuoteBroadcast(msg: String?, appWidgetIds: IntArray) {
        val serviceIntent = Intent()
        serviceIntent.action = "com.telrero.dailyfixme.NotifyQuote"

        val bundle = Bundle()
        bundle.putString("QuoteMessage", msg)
        bundle.putIntArray("appWidgetIds", appWidgetIds)
        serviceIntent.putExtra("QuoteBundle", bundle)

        // Each matching receiver gets the intent with its own explicit component, because implicit
        // broadcasts do not reach most manifest-declared receivers on Android O and above.
        val matches = packageManager.queryBroadcastReceivers(serviceIntent, 0)
        for (resolveInfo in matches) {
            serviceIntent.component = ComponentName(
                resolveInfo.activityInfo.packageName,
                resolveInfo.activityInfo.name
            )
            applicationContext.sendBroadcast(serviceIntent)
        }

        stopForeground(true)

        stopSelf()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {

        // Runs on each start command, not only in onCreate, so every start re-enters the
        // foreground before the request is made.
        startWidgetUpdateForeground()

        // Without widget IDs there is nothing to update, so no request is made.
        val appWidgetIds = intent.getIntArrayExtra("appWidgetIds") ?: return START_NOT_STICKY

        val emptyResponse = this.applicationContext.getString(R.string.appwidget_empty_text)

        val profile: Employee? = ProfileStore.getProfile()
        if (profile == null) {
            Log.e("DfmService", "  No profile exists")

            sendQuoteBroadcast(emptyResponse, appWidgetIds)

            return START_NOT_STICKY
        }

        val quoteUuid = Random.nextInt(0, 10000).toString()

        ApiClient.getMyQuote(
            g1_2,
            profile.loginToken,
            quoteUuid,
            { response ->
                val quotes = (response as QuoteResponse).quotes
                // takeIf turns an empty list into null, so random(), which throws on an empty
                // list, is never called on one.
                val quote = quotes.takeIf { it.isNotEmpty() }?.random()

                val msg = quote?.quoteText ?: emptyResponse

                // Only a real quote is stored and marked unviewed; the empty text is broadcast but
                // not saved.
                if (msg != emptyResponse) {
                    QuoteStore.saveMsg(msg)
                    QuoteStore.setViewed(false)
                }

                sendQuoteBroadcast(msg, appWidgetIds)
            },
            { failure ->
                Log.e("DfmService", "Job failed - ${failure.errorMessage}")

                // On failure the last saved quote is shown again, or the empty text if none was
                // ever saved.
                val msg = QuoteStore.getMsg() ?: emptyResponse

                sendQuoteBroadcast(msg, appWidgetIds)
            }
        )

        return START_NOT_STICKY
    }
}
