/*
 * Presenter contract for the recent-quotes screen: load the quotes, toggle a favourite, store that
 * status in the database, and report the display mode.
 */
package com.telrero.dailyfixme.scenes.settingsrecentquotes

import com.telrero.dailyfixme.database.entities.DbRecentTextQuote
import com.telrero.dailyfixme.scenes.Presenter
import com.telrero.dailyfixme.utils.QuoteDisplayMode

interface SettingsRecentQuotesPresenter : Presenter {
    fun getDatabaseRecentTextQuotes()
    fun updateFavoriteStatus(textQuote: DbRecentTextQuote)
    fun updateFavoritesStatusInDbRecentQuotesAndDbTextQuotes(textQuote: DbRecentTextQuote)
    fun getQuoteScreenDisplayMode(): QuoteDisplayMode
}
