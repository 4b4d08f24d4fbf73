/*
 * Callbacks that the full-screen quote presenter drives on its screen: load results, the current
 * display mode, leaving through a chosen quote, and showing the action buttons.
 */
package com.telrero.dailyfixme.scenes.quotes

import com.telrero.dailyfixme.enums.RealOrVirtualQuote
import com.telrero.dailyfixme.scenes.DfmView
import com.telrero.dailyfixme.traits.QuoteShareView
import com.telrero.dailyfixme.utils.QuoteDisplayMode

interface QuotesFullScreenView : DfmView, QuoteShareView {

    fun onQuotesSuccess(quotes: List<RealOrVirtualQuote>, position: Int, selectedId: Long?)

    fun onQuotesError()

    fun getQuoteDisplayMode(): QuoteDisplayMode

    /**
     * wasSwipe defaults to false, so a plain call takes the fragment's back press path.
     */
    fun onClickQuote(position: Int, wasSwipe: Boolean = false)

    fun showButtons(atPosition: Boolean = false)
}
