/*
 * Lists the callbacks a presenter uses to drive the quotes screen. They cover the fetch cycle,
 * where onQuotesFetchStart is followed by onQuotesSuccess, onQuotesError or onQuoteLoadFailed,
 * plus category and filter results, article fetches, purchase events and error messages. Some
 * methods, such as refreshQuotes and getQuoteDisplayMode, let the presenter read the cache's
 * state.
 */
package com.telrero.dailyfixme.scenes.quotes

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.enums.PurchaseProduct
import com.telrero.dailyfixme.enums.RealOrVirtualQuote
import com.telrero.dailyfixme.models.Article
import com.telrero.dailyfixme.scenes.DfmView
import com.telrero.dailyfixme.traits.QuoteShareView
import com.telrero.dailyfixme.utils.QuoteDisplayMode

interface QuotesScreenView: DfmView, QuoteShareView {
    fun onQuoteArticlesFetched(articles: List<Article>?)
    fun onQuoteArticlesFailed()
    fun onQuoteCategoriesLoadSucceeded(response: DfmApiResponse)
    fun onQuoteFilterUpdateSucceeded(response: DfmApiResponse)
    fun updateWelcomeLabel(message: String)
    fun updateNextPremiumQuoteTimestamp(time: Long?)
    fun onQuoteLoadFailed(error: DfmErrorResponse)
    fun onProductPurchased(orderId: String, product: PurchaseProduct)
    fun onBillingSkuInaccessible()
    fun refreshQuotes() :  Boolean
    /**
     * adFrequency and the next premium timestamp travel with the list into renderQuotes.
     */
    fun onQuotesSuccess(quotes: List<RealOrVirtualQuote>, adFrequency: Int, nextPremiumQuoteScheduledFor: Long?)
    fun displayGeneralError(message: String)
    fun onQuotesError()
    fun onQuotesFetchStart()
    fun setLoadingPurchaseVisibilityMode(show: Boolean)
    fun getQuoteDisplayMode(): QuoteDisplayMode
    fun toggleFavourite(quoteId: String)
    fun shareToPlatform(quoteId: String)
}
