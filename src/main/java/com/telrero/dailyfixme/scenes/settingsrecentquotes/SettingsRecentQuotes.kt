/*
 * Acts as the presenter for the recent quotes settings screen, linking the view to the local
 * database, the favourites network routes and stored preferences. Recent quotes are read on the IO
 * dispatcher and handed to the view on the main thread. A favourite toggle puts the view into a
 * loading state and calls the add or remove route, chosen by the quote's current flag. It reports
 * success with the already toggled copy, or goes back to idle on error. A separate call writes a
 * toggled flag into the database and then returns the view to idle.
 */
package com.telrero.dailyfixme.scenes.settingsrecentquotes

import androidx.lifecycle.lifecycleScope
import com.telrero.dailyfixme.api.routes.QuoteRoutes
import com.telrero.dailyfixme.database.DatabaseSingleton
import com.telrero.dailyfixme.database.entities.DbRecentTextQuote
import com.telrero.dailyfixme.scenes.PresenterAbstract
import com.telrero.dailyfixme.traits.TextQuotesFavoriteUpdate
import com.telrero.dailyfixme.utils.ApplicationUtil
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.QuoteDisplayMode
import com.telrero.dailyfixme.utils.SharedPrefUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingsRecentQuotes(
    val view: SettingsRecentQuotesView
) : PresenterAbstract(view), SettingsRecentQuotesPresenter,
    TextQuotesFavoriteUpdate {
    override fun onCreate() {

    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onDestroy() {

    }

    override fun getDatabaseRecentTextQuotes() {
        // The query runs in a new scope on the IO dispatcher so the database read stays off the
        // main thread. The view is only called back after switching to Main.
        CoroutineScope(Dispatchers.IO).launch {
            val recentQuotes =
                DatabaseSingleton.getInstance(ApplicationUtil.getContext())
                    .recentTextQuoteDao().getRecentTextQuotes()

            withContext(Dispatchers.Main) {
                view.onRecentTextQuotesFetchedFromDb(recentQuotes)
            }
        }
    }

    override fun updateFavoritesStatusInDbRecentQuotesAndDbTextQuotes(updatedQuote: DbRecentTextQuote) {
        // The uuid and the new isFavorite value are passed on as given. The view leaves the
        // loading state only once the database update invokes this callback.
        updateFavoriteForTextQuoteInDatabase(
            updatedQuote.uuid,
            updatedQuote.isFavorite
        ) {
            view.onIdleState()
        }
    }

    override fun updateFavoriteStatus(quote: DbRecentTextQuote) {
        view.onLoadingState()

        // The toggled copy is built before the request, while the branch below still reads the
        // original flag. For example, a quote with isFavorite true takes the remove route, and on
        // success the view gets a copy with isFavorite false, plus false.
        val updatedQuote = toggleFavoriteStatusForQuote(quote)

        if (quote.isFavorite) {
            QuoteRoutes.removeFromFavourites(
                view.lifecycleScope,
                ProfileUtil.getProfile()?.loginToken,
                quote.uuid,
                { _ ->
                    view.onSuccessfulAddRemoveFavourite(updatedQuote, false)
                },
                makeErrorHandler("removeFromFavourites") {
                    // On a failed request the view only returns to idle and receives no updated
                    // quote, so its shown favourite state stays as before.
                    view.onIdleState()
                }
            )
        } else {
            QuoteRoutes.addToFavourites(
                view.lifecycleScope,
                ProfileUtil.getProfile()?.loginToken,
                quote.uuid,
                { _ ->
                    view.onSuccessfulAddRemoveFavourite(updatedQuote, true)
                },
                makeErrorHandler("addToFavourites") {
                    view.onIdleState()
                }
            )
        }
    }

    override fun getQuoteScreenDisplayMode(): QuoteDisplayMode {
        val quoteDisplayMode = SharedPrefUtil.loadObject(
            "GENERAL_PREMIUM_FAVOURITE",
            QuoteDisplayMode::class.java
        )

        // A stored mode always wins. Without one, a personal profile gives TEXT, and any other
        // case, including no profile at all, gives PREMIUM.
        return quoteDisplayMode ?: if (ProfileUtil.getProfile()?.isPersonal == true) {
            QuoteDisplayMode.TEXT
        } else {
            QuoteDisplayMode.PREMIUM
        }
    }

    /**
     * copy leaves the passed quote unchanged, so callers can still read its original flag.
     */
    private fun toggleFavoriteStatusForQuote(quote: DbRecentTextQuote): DbRecentTextQuote =
        quote.copy(isFavorite = !quote.isFavorite)
}
