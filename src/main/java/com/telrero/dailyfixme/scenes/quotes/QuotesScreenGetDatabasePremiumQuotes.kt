/*
 * Reads all premium quotes from the local database, converts each stored row to a Quote model, and
 * delivers the list on the main thread.
 */
package com.telrero.dailyfixme.scenes.quotes

import com.telrero.dailyfixme.database.DatabaseSingleton
import com.telrero.dailyfixme.database.entities.DbPremiumQuote
import com.telrero.dailyfixme.models.Quote
import com.telrero.dailyfixme.utils.ApplicationUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun quotesScreenGetDatabasePremiumQuotes(success: (List<Quote>) -> Unit) {
  val quotes =
      DatabaseSingleton.getInstance(ApplicationUtil.getContext()).premiumQuoteDao()
          .getPremiumQuotes().map(DbPremiumQuote::toQuote)
  // The query runs on the caller's dispatcher; only the callback moves to the main thread, so it
  // can update the UI.
  withContext(Dispatchers.Main) {
    success(quotes)
  }
}
