/*
 * Callbacks the presenter uses to report back to the recent-quotes screen: the loaded quotes, a
 * finished favourite change, and loading or idle state.
 */
package com.telrero.dailyfixme.scenes.settingsrecentquotes

import com.telrero.dailyfixme.database.entities.DbRecentTextQuote
import com.telrero.dailyfixme.scenes.DfmView

interface SettingsRecentQuotesView : DfmView {
    fun onRecentTextQuotesFetchedFromDb(recentTextQuotes: List<DbRecentTextQuote>)
    fun onSuccessfulAddRemoveFavourite(updatedQuote : DbRecentTextQuote,isFavourite: Boolean)
    fun onLoadingState()
    fun onIdleState()
}
