/*
 * Success callback that reads a quote schedule from an API response and hands its quote count,
 * start and end times, weekdays and active flag to the text quote notification manager.
 */
package com.telrero.dailyfixme.scenes.quotes

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.responses.QuoteScheduleResponse
import com.telrero.dailyfixme.textQuote.TextQuoteNotificationManager

internal object CheckForTextQuoteScheduleSuccess : (DfmApiResponse) -> Unit {

  override fun invoke(response: DfmApiResponse) {
    // Responses of any other type end the call here, so the stored schedule is left as it was.
    val quoteSchedule = response as? QuoteScheduleResponse ?: return
    (TextQuoteNotificationManager::updateQuoteSchedule)(
        quoteSchedule.numberQuotes,
        quoteSchedule.startTime,
        quoteSchedule.endTime,
        quoteSchedule.daysOfWeek as ArrayList<Int>,
        quoteSchedule.active
    )
  }

}
