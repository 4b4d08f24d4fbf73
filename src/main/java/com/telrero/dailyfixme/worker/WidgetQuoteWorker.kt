/*
 * Fetches one quote for a set of home-screen widgets in the background and broadcasts it to them.
 * doWork first tries to become a foreground task, then reads the widget ids from its input, loads
 * the profile and waits on a callback-based quote request bridged with suspendCoroutine. The
 * chosen quote, or fallback text when there is no profile or no quotes, goes to notifyWidgets,
 * which sends it with the widget ids to every receiver of the NotifyQuote action. Each path
 * returns success, so WorkManager never retries this work.
 */
package com.telrero.dailyfixme.worker

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.work.WorkerParameters
import com.telrero.dailyfixme.DfmAppWidget
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.responses.QuoteResponse
import com.telrero.dailyfixme.api.routes.QuoteRoutes
import com.telrero.dailyfixme.database.entities.DbTextQuote
import com.telrero.dailyfixme.models.Quote
import com.telrero.dailyfixme.utils.Lg
import com.telrero.dailyfixme.utils.ProfileUtil
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val UPDATE_CHANNEL_ID = "WidgetUpdate"
private const val UPDATE_CHANNEL_NAME = "Widgets updating"
private const val NOTIFICATION_ID = 31

class WidgetQuoteWorker(appContext: Context, workerParams: WorkerParameters) :
    WidgetWorker(appContext, workerParams) {

    override val notificationId: Int
        get() = NOTIFICATION_ID
    override val channelId: String
        get() = UPDATE_CHANNEL_ID
    override val channelName: String
        get() = UPDATE_CHANNEL_NAME

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.Default) {
            // A refused foreground request surfaces as IllegalStateException; it is only logged
            // and the work goes on as ordinary background work.
            if (shouldSetForeground()) {
                try {
                    setForeground(getForegroundInfo())
                } catch (e: java.lang.IllegalStateException) {
                    Lg.d("The platform blocked a request to run in the foreground")
                }
            }

            // Without widget ids there is nothing to update, and the work still reports success.
            val appWidgetIds = inputData.getIntArray("appWidgetIds") ?: return@withContext Result.success()
            val failureTextString = applicationContext.getString(R.string.appwidget_empty_text)
            val failureText = DfmAppWidget.generateDbTextQuoteObject(failureTextString)
            val employee = ProfileUtil.forceLoadProfile(applicationContext)
            // With no profile the widgets get the placeholder text, which is also recorded as the
            // last displayed quote.
            if (employee == null) {
                Lg.e("No profile exists")
                DfmAppWidget.recordWidgetDisplayableTextWasUpdated(failureText)
                notifyWidgets(failureText, appWidgetIds)
                return@withContext Result.success()
            }

            // A random number from 0 to 9999 sent as a decimal string, for example "4271".
            val more = Random.nextInt(0, 10_000).toString()

            // Suspends until one of the two callbacks resumes the continuation with a DbTextQuote.
            // Each callback resumes once, and if neither runs, the worker stays suspended.
            val message = suspendCoroutine { cont ->
                QuoteRoutes.getCompanyTextQuotes(this, employee.loginToken, more, {
                    val quotes = (it as QuoteResponse).quotes
                    val quote = if(quotes.isNotEmpty()) {
                        quotes.random()
                    } else {
                        // An empty list yields a placeholder quote built from the failure text,
                        // with an empty author.
                        Quote(quoteText = failureTextString, author = "")
                    }
                    val dbQuote = DfmAppWidget.generateDbTextQuoteObject(
                        quote.quoteText,
                        quote.uuid,
                        quote.author?:"",
                        quote.quoteCategories?: emptyList(),
                        quote.favourite?: false
                    )
                    // Placeholder text is neither stored as the last quote nor allowed to clear
                    // the schedule flag. A real quote whose text equals the failure text is
                    // treated the same way.
                    if (quote.quoteText != failureTextString) {
                        DfmAppWidget.recordWidgetDisplayableTextWasUpdated(dbQuote)
                        DfmAppWidget.recordIsExpectingScheduleNotifications(false)
                    }
                    cont.resume(dbQuote)
                }, { errorResponse ->
                    Lg.e("Job failed - ${errorResponse.errorMessage}")
                    // On error the widgets keep the last stored quote when there is one, otherwise
                    // the placeholder.
                    val failureQuote = DfmAppWidget.getLastWidgetQuoteObject() ?: failureText
                    DfmAppWidget.recordWidgetDisplayableTextWasUpdated(failureQuote)
                    cont.resume(failureQuote)
                })
            }

            notifyWidgets(message, appWidgetIds)

            return@withContext Result.success()
        }
    }

    /**
     * Sends the quote and widget ids in a bundle under "QuoteBundle". The same intent is aimed at
     * each receiver found for the action by setting its component, so each broadcast is explicit.
     * If no receiver matches, nothing is sent.
     */
    private fun notifyWidgets(message: DbTextQuote, appWidgetIds: IntArray) {
        val messageIntent = Intent()
        messageIntent.action = "com.telrero.dailyfixme.NotifyQuote"
        val bundle = Bundle()
        bundle.putParcelable("QuoteMessage", message)
        bundle.putIntArray("appWidgetIds", appWidgetIds)
        messageIntent.putExtra("QuoteBundle", bundle)
        val info =
            applicationContext.packageManager.queryBroadcastReceivers(messageIntent, 0)
        info.forEach {
            messageIntent.component =
                ComponentName(it.activityInfo.packageName, it.activityInfo.name)
            applicationContext.sendBroadcast(messageIntent)
        }
    }
}
