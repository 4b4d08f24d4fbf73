/*
 * Presenter for the full-screen quote view that toggles a quote's favourite state on the server.
 * addToFavourites puts the view into its busy state, then picks the add or remove route from the
 * quote's current flag. On a successful SimpleResponse, the success handler flips the flag on the
 * quote object, tells the view, and mirrors the change into the premium or text quote store
 * through the trait helpers. Errors and unsuccessful responses only end the view's busy state. The
 * lifecycle hooks do nothing.
 */
package com.telrero.dailyfixme.scenes.quotes

import androidx.lifecycle.lifecycleScope

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.SimpleResponse
import com.telrero.dailyfixme.api.routes.QuoteRoutes
import com.telrero.dailyfixme.models.Quote
import com.telrero.dailyfixme.scenes.DfmView
import com.telrero.dailyfixme.scenes.PresenterAbstract
import com.telrero.dailyfixme.traits.PremiumQuotesFavoriteUpdate
import com.telrero.dailyfixme.traits.TextQuotesFavoriteUpdate
import com.telrero.dailyfixme.utils.ProfileUtil

class QuotesFullScreen(
    private val view: QuotesFullScreenView,
    activity: DfmView
) :PresenterAbstract(activity), QuotesFullScreenPresenter,
                        PremiumQuotesFavoriteUpdate,
                        TextQuotesFavoriteUpdate {

    override fun addToFavourites(quote: Quote?) {

        if( quote == null )return

        view.onActionBegun()
        // A null favourite flag counts as not favourite, so such a quote takes the add route.
        val isFavourite = quote.favourite == true

        if( !isFavourite ) {

            QuoteRoutes.addToFavourites(
                view.lifecycleScope,
                ProfileUtil.getProfile()?.loginToken,
                quote.uuid,
                { successfulFavouritted(  it, quote ) },
                makeErrorHandler("addToFavourites") { view.onActionComplete() }
            )

        } else {

            QuoteRoutes.removeFromFavourites(
                view.lifecycleScope,
                ProfileUtil.getProfile()?.loginToken,
                quote.uuid,
                { successfulFavouriteRemoval( it, quote ) },
                makeErrorHandler("removeFromFavourites") { view.onActionComplete() }
            )

        }
    }

    private fun successfulFavouritted(
        response: DfmApiResponse,
        quote: Quote
    ) {
        // Any other response type or a failed result leaves the quote and the database unchanged,
        // and only ends the view's action.
        if( (response as? SimpleResponse)?.isSuccess() == true ) {

            // The quote object is changed in place, so every holder of the same instance sees the
            // new flag.
            quote.favourite = true
            // The view is expected to end its own busy state in this path; the fragment does it
            // when its animation finishes. That is why onActionComplete is not called here.
            view.onSuccessfulFavouritted(quote)

            // Premium quotes go to their own store. Any other quote is updated together with the
            // view's current display mode.
            if( isPremiumQuote( quote ) ) {

                updateFavoriteForPremiumQuoteInDatabase(quote.uuid, true)

            } else {

                updateFavoriteForTextQuoteInDatabase(
                    view.getQuoteDisplayMode(), quote.uuid,
                    true
                )

            }
        } else {
            view.onActionComplete()
        }
    }

    private fun successfulFavouriteRemoval(
        response: DfmApiResponse,
        quote: Quote
    ) {
        // Same as successfulFavouritted, but it clears the flag and reports a removal instead.
        if( (response as? SimpleResponse)?.isSuccess() == true ) {

            quote.favourite = false
            view.onSuccessfulFavouriteRemoval(quote)

            if( isPremiumQuote( quote ) ) {

                updateFavoriteForPremiumQuoteInDatabase(quote.uuid, false)

            } else {

                updateFavoriteForTextQuoteInDatabase(
                    view.getQuoteDisplayMode(), quote.uuid,
                    false
                )

            }
        } else {
            view.onActionComplete()
        }
    }

    /**
     * The lifecycle hooks are empty, so the order in which the host calls them does not matter.
     */
    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onCreate() {
    }

    override fun onDestroy() {
    }
}
