/*
 * Presenter contract for the full-screen quote scene. It adds favourite toggling to the lifecycle
 * and sharing contracts.
 */
package com.telrero.dailyfixme.scenes.quotes

import com.telrero.dailyfixme.models.Quote
import com.telrero.dailyfixme.scenes.Presenter
import com.telrero.dailyfixme.traits.SharesQuotes

interface QuotesFullScreenPresenter : Presenter, SharesQuotes {
    fun addToFavourites(quote: Quote?)
}
