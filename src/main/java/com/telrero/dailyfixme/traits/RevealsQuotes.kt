/*
 * Keeps two shared-preference values: the UUID of the latest premium quote delivered by
 * notification, and the time of the last quote reveal. When a notification is tapped,
 * `checkIfQuoteHasBeenViewedOnNotificationTap` matches the opened quote against the cached UUID.
 * If the quote is today's, it records a reveal and clears the UUID. `quoteWasRevealedToday`
 * decides "today" by comparing the stored reveal time with local midnight.
 */
package com.telrero.dailyfixme.traits

import com.telrero.dailyfixme.models.Quote
import com.telrero.dailyfixme.utils.DateUtil
import com.telrero.dailyfixme.utils.SharedPrefUtil
import java.util.Calendar

/* Last premium quote UUID cached from a notification */
private const val PREF_LAST_PREMIUM_QUOTE_UUID_NOTIFICATION =
    "pref-last-premium-quote-uuid-from-notification"

private const val PREF_LAST_QUOTE_REVEAL_TIMESTAMP = "pref-latest-quote-revealed-date"

interface RevealsQuotes {
    /**
     * Overwrites any earlier UUID, so only the most recent notification's quote counts.
     */
    fun cachePremiumQuoteUuidFromNotification(uuid: String) {
        SharedPrefUtil.save(uuid, PREF_LAST_PREMIUM_QUOTE_UUID_NOTIFICATION)
    }

    /**
     * On a notification prompt, check if the cached [Quote.uuid] should be marked as revealed.
     */
    fun checkIfQuoteHasBeenViewedOnNotificationTap(quote: Quote?) {
        if (quote == null) {
            return
        }
        val uuid = SharedPrefUtil.loadString(PREF_LAST_PREMIUM_QUOTE_UUID_NOTIFICATION)
                ?: return

        // This clears the cached UUID even when the opened quote is a different one.
        if (quoteWasRevealedToday()) {
            /* Already revealed today, release control */
            SharedPrefUtil.remove(PREF_LAST_PREMIUM_QUOTE_UUID_NOTIFICATION)
            return
        }

        /*
          Not revealed yet. If this is the latest
           quote the user received from a notification,
            reveal automagically
           */
        if (quote.uuid == uuid && markAsRevealedIfIsQuoteOfTheDay(quote.publishDate)) {
            SharedPrefUtil.remove(PREF_LAST_PREMIUM_QUOTE_UUID_NOTIFICATION)
        }
    }

    fun markAsRevealed() {
        // Stored as epoch milliseconds.
        val now = Calendar.getInstance().time.time
        SharedPrefUtil.save(now, PREF_LAST_QUOTE_REVEAL_TIMESTAMP)
    }

    /**
     * A null date returns false and saves nothing.
     */
    fun markAsRevealedIfIsQuoteOfTheDay(publishDateIso8601: String?): Boolean {
        val isTodaysQuote =
            publishDateIso8601 != null && DateUtil.isToday(publishDateIso8601)

        if (isTodaysQuote) {
            markAsRevealed()
        }

        return isTodaysQuote
    }

    fun quoteWasRevealedToday(): Boolean {
        val revealTimestamp = SharedPrefUtil.loadLong(PREF_LAST_QUOTE_REVEAL_TIMESTAMP)
        if (revealTimestamp != null) {
            // Builds local midnight today. A reveal at 08:00 today is after midnight and gives
            // true; a reveal at 23:59 yesterday gives false. Because the test is strict, a reveal
            // exactly at midnight gives false.
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            return calendar.time.time < revealTimestamp
        }
        return false;
    }
}
