/*
 * Treats a quote as premium when it has a non-empty image URL or a linked article, and writes a
 * premium quote's favorite flag to the local database by uuid.
 */
package com.telrero.dailyfixme.traits

import com.telrero.dailyfixme.database.DatabaseSingleton
import com.telrero.dailyfixme.models.Quote
import com.telrero.dailyfixme.utils.ApplicationUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

interface PremiumQuotesFavoriteUpdate {
    fun isPremiumQuote(probeQuote: Quote): Boolean =
        probeQuote.imageUrl.isNotEmpty() ||
            probeQuote.article != null

    fun updateFavoriteForPremiumQuoteInDatabase(uuid: String, isFavorite: Boolean) {
        // Launched in a new IO scope, so the caller returns before the write completes and gets no
        // result or error back.
        CoroutineScope(Dispatchers.IO).launch {
            DatabaseSingleton.getInstance(ApplicationUtil.getContext())
                .premiumQuoteDao().updateQuoteFavoriteByUuid(uuid, isFavorite)
        }
    }
}
