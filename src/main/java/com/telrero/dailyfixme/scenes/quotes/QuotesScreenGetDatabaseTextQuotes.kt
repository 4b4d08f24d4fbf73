/*
 * Passes the given quote list to the callback unchanged, on the caller's thread, without touching
 * the database.
 */
package com.telrero.dailyfixme.scenes.quotes

import com.telrero.dailyfixme.enums.RealOrVirtualQuote

internal suspend fun quotesScreenGetDatabaseTextQuotes(
    success: (List<RealOrVirtualQuote>) -> Unit,
    realOrVirtualQuotes: List<RealOrVirtualQuote>
) {
  success(realOrVirtualQuotes)
}
