/*
 * Posts a scheduled notification with a quote when a broadcast arrives, then records the quote and
 * pushes it to any home-screen widgets. onReceive makes sure the notification channel exists, then
 * asks getRandomTextQuote for a quote. That lookup runs in an IO coroutine and calls back only if
 * it finds a quote. The callback builds the notification with a tap intent from constructIntent,
 * then calls saveQuoteToRecentTextQuoteDb and updateWidgetQuotes.
 */
package com.telrero.dailyfixme.textQuote

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Bundle

import androidx.core.app.NotificationCompat

import com.telrero.dailyfixme.DfmAppWidgetLarge
import com.telrero.dailyfixme.DfmAppWidgetSmall
import com.telrero.dailyfixme.DfmAppWidgetWide
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.database.DatabaseSingleton
import com.telrero.dailyfixme.database.entities.DbTextQuote
import com.telrero.dailyfixme.enums.FragmentInstruction
import com.telrero.dailyfixme.models.Quote
import com.telrero.dailyfixme.scenes.container.LoggedOutContainerActivity
import com.telrero.dailyfixme.utils.ApplicationUtil
import com.telrero.dailyfixme.utils.SharedPrefUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val CHANNEL_TEXT_QUOTE = "TextQuotes"
/**
 * Every notification uses this single ID, so each new quote replaces the previous one instead of
 * stacking. It is also the base for the PendingIntent request codes in generateNewID.
 */
private const val CHANNEL_TEXT_QUOTE_NOTIF_ID = 9000
private const val NOTIFICATION_CHANNEL_ID = "CHANNEL9000"

class TextQuoteNotificationBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android 8. Creating a channel whose ID already exists keeps its
        // first sound and importance, so changing those values here won't affect installs that
        // already have the channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val attributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()

            val channel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                CHANNEL_TEXT_QUOTE,
                NotificationManager.IMPORTANCE_DEFAULT,
            )
            channel.setSound(getSoundUri(), attributes)
            channel.setShowBadge(true)
            notificationManager.createNotificationChannel(channel)
        }

        // The callback runs on an IO coroutine thread and may run after onReceive has returned, so
        // the notification, save and widget update all happen off the main thread.
        getRandomTextQuote { textQuote: DbTextQuote ->
            var message = textQuote.quote
            if (textQuote.author != null) {
                // With an author, the message ends with a second line, for example "Stay calm\n—
                // Seneca".
                message += "\n— ${textQuote.author}"
            }

            val builder: NotificationCompat.Builder = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notify_icon)
                .setAutoCancel(true)
                .setContentText(message)
                .setContentIntent(constructIntent(context, textQuote))
                .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                .setNumber(1)

            notificationManager.notify(CHANNEL_TEXT_QUOTE_NOTIF_ID, builder.build())
            saveQuoteToRecentTextQuoteDb(textQuote)
            updateWidgetQuotes(textQuote, context)
        }
    }

    /**
     * Launches its own coroutine that nobody waits for, so the caller continues before the insert
     * finishes.
     */
    internal fun saveQuoteToRecentTextQuoteDb(quote: DbTextQuote) {
        CoroutineScope(Dispatchers.IO).launch {
            val db = DatabaseSingleton.getInstance(ApplicationUtil.getContext()).recentTextQuoteDao()
            db.insertTextQuote(quote.toRecentTextQuote())
        }
    }

    /**
     * Builds an android.resource URI from the package name and the raw resource's integer ID.
     */
    private fun getSoundUri(): Uri {
        return Uri.parse(
            "android.resource://${ApplicationUtil.getContext().packageName}/${R.raw.dfm_notification_sound}",
        )
    }

    private fun getRandomTextQuote(callback: (DbTextQuote) -> Unit) {
        // The saved categories are read on the calling thread before the coroutine starts.
        val categoriesFromSharedPref: List<String>? = SharedPrefUtil.loadObjectList("SELECTED_CATEGORIES", String::class.java)
        CoroutineScope(Dispatchers.IO).launch {
            val db = DatabaseSingleton.getInstance(ApplicationUtil.getContext()).textQuoteDao()
            // This quote is fetched up front and stays the result when categories are set but no
            // stored quote matches any of them.
            var randomTextQuote: DbTextQuote? = db.getRandomTextQuote()
            if (!categoriesFromSharedPref.isNullOrEmpty()) {
                val filterQuotes = db.getAllQuotesWithCategories()
                // A quote is kept if its categories contain at least one selected category; a
                // quote with null categories never matches.
                val categoryFilteredQuotes = filterQuotes.filter {
                    val quote: Quote = it.toQuote()
                    categoriesFromSharedPref.any { category ->
                        quote.quoteCategories?.contains(category) == true
                    }
                }.toMutableList()

                if (categoryFilteredQuotes.isNotEmpty()) {
                    // Pick among unshown quotes; once all were shown, reset the flags and start over
                    if (categoryFilteredQuotes.any { !it.hasShown }) {
                        val quotesThatHaveNotBeenMarkedAsShown = categoryFilteredQuotes.filter { !it.hasShown }
                        randomTextQuote = quotesThatHaveNotBeenMarkedAsShown.random()
                        db.markAsShown(randomTextQuote.uuid)
                    } else {
                        // For example, if all 3 matching quotes were shown, all 3 flags are reset
                        // and one is picked and marked, so the next 2 runs choose from the other
                        // two.
                        categoryFilteredQuotes.forEach { db.resetMarkAsShown(it.uuid) }
                        randomTextQuote = categoryFilteredQuotes.random()
                        db.markAsShown(randomTextQuote.uuid)
                    }
                }
            } else {
                // With no category filter, a null result triggers refreshTextQuotes and a second
                // lookup before the quote is marked.
                if (randomTextQuote == null) {
                    db.refreshTextQuotes()
                    randomTextQuote = db.getRandomTextQuote()
                }
                if (randomTextQuote != null) {
                    db.markAsShown(randomTextQuote.uuid)
                }
            }
            // If no quote is found, no notification is posted and nothing is saved.
            if (randomTextQuote != null) {
                callback(randomTextQuote)
            }
        }
    }

    internal fun updateWidgetQuotes(quote: DbTextQuote, mContext: Context) {
        val appWidgetManager = AppWidgetManager.getInstance(mContext)
        val smallWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(mContext, DfmAppWidgetSmall::class.java)).toList()
        val wideWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(mContext, DfmAppWidgetWide::class.java)).toList()
        val largeWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(mContext, DfmAppWidgetLarge::class.java)).toList()
        val perWidgetIds = mutableListOf<Int>()
        perWidgetIds.addAll(smallWidgetIds)
        perWidgetIds.addAll(wideWidgetIds)
        perWidgetIds.addAll(largeWidgetIds)
        // Without any placed widgets, the broadcast is skipped.
        if (perWidgetIds.isEmpty()) return
        val widgetUpdateBroadcast = Intent()
        widgetUpdateBroadcast.action = "com.telrero.dailyfixme.NotifyQuote"
        val bundle = Bundle()
        bundle.putParcelable("QuoteMessage", quote)
        bundle.putIntArray("appWidgetIds", perWidgetIds.toIntArray())
        widgetUpdateBroadcast.putExtra("QuoteBundle", bundle)

        // Setting each resolved receiver as the component makes the broadcast explicit, which
        // manifest-declared receivers still get on Android 8 and later. The same Intent object is
        // reused, so each send goes to the component set just before it.
        val queryBroadcastReceivers = mContext.packageManager.queryBroadcastReceivers(widgetUpdateBroadcast, 0)
        for (resolveInfo in queryBroadcastReceivers) {
            val packageName = resolveInfo.activityInfo.packageName
            val receiverName = resolveInfo.activityInfo.name
            widgetUpdateBroadcast.component = ComponentName(packageName, receiverName)
            mContext.applicationContext.sendBroadcast(widgetUpdateBroadcast)
        }
    }

    internal fun constructIntent(context: Context, quote: DbTextQuote): PendingIntent {
        val fragmentInstruction: FragmentInstruction = FragmentInstruction.SCHEDULED_QUOTE
        val intent = Intent(context, LoggedOutContainerActivity::class.java)
        // The receiving activity gets the enum's ordinal, so reordering FragmentInstruction
        // changes which screen an older intent selects.
        intent.putExtra("fragment", fragmentInstruction.ordinal)
        intent.putExtra("QuoteNotificationOrWidget", quote.toQuote())
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // FLAG_ONE_SHOT lets the intent fire once. An explicit mutability flag is required on
        // Android 12 and later.
        return PendingIntent.getActivity(context, generateNewID(), intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * The result lies in 9001..9999. Request codes usually differ, so the system treats each
     * intent as a new PendingIntent instead of matching an earlier one with an older quote, since
     * extras don't count in that match.
     */
    private fun generateNewID(): Int {
        return (1..999).random() + CHANNEL_TEXT_QUOTE_NOTIF_ID
    }
}
