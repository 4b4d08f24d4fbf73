/*
 * Sets a text quote's favorite flag, found by uuid, in both the text quote and recent text quote
 * DAOs on the IO dispatcher, then runs a success callback on the main thread.
 */
package com.telrero.dailyfixme.traits

import com.telrero.dailyfixme.database.DatabaseSingleton
import com.telrero.dailyfixme.utils.ApplicationUtil
import com.telrero.dailyfixme.utils.QuoteDisplayMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

interface TextQuotesFavoriteUpdate {

    // Convenience overload with a no-op success closure; displayMode is not used
    fun updateFavoriteForTextQuoteInDatabase(
        displayMode: QuoteDisplayMode,
        uuid: String,
        isFavorite: Boolean) =
        updateFavoriteForTextQuoteInDatabase(uuid, isFavorite) {}

    /**
     * A fresh CoroutineScope is created per call, so the write is tied to no caller's lifecycle
     * and is not cancelled with it.
     */
    fun updateFavoriteForTextQuoteInDatabase(
        uuid: String,
        isFavorite: Boolean,
        success: () -> Unit) { CoroutineScope(Dispatchers.IO).launch {
            DatabaseSingleton.getInstance(ApplicationUtil.context)
                .textQuoteDao()
                .updateFavoriteStatusByUuid(uuid, isFavorite)
            DatabaseSingleton.getInstance(ApplicationUtil.context)
                .recentTextQuoteDao()
                .updateFavoriteStatusByUuid(uuid, isFavorite)
            // The callback runs only after both updates return; if either throws, it is never
            // called.
            withContext(Dispatchers.Main) {
                success()
            }
        }
    }
}
