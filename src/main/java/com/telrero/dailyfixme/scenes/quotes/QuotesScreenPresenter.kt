/*
 * Declares what the quotes screen asks of its presenter: loading categories and quotes, category
 * filtering, premium article lookups, favourites, ad removal and card sizing. It also inherits the
 * billing and sharing contracts. The fragment calls requestQuotes from proceedToQuotes and
 * filterQuotesBySelectedCategories from renderQuotes.
 */
package com.telrero.dailyfixme.scenes.quotes

import com.telrero.dailyfixme.billing.BillingPresenter
import com.telrero.dailyfixme.database.entities.DbTextQuote
import com.telrero.dailyfixme.enums.RealOrVirtualQuote
import com.telrero.dailyfixme.models.Quote
import com.telrero.dailyfixme.models.QuoteCategory
import com.telrero.dailyfixme.scenes.Presenter
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.traits.SharesQuotes

interface QuotesScreenPresenter: Presenter, BillingPresenter, SharesQuotes {
    fun requestQuotes(category: String, quote: DbTextQuote? = null)
    fun requestPremiumQuoteArticles(articleUuids: List<String>)
    fun updateQuotesBySelectedCategory(selectedCategories: List<String>)
    fun obtainRemoveAds(container: ContainerAbstract)
    fun loadQuoteCategories()
    fun hasSelectedLowerCategories(): Boolean
    fun addSelectedCategories(selectedCategories: List<QuoteCategory>)
    /**
     * Delivers the filtered list through the callback instead of returning it, and the fragment
     * finishes rendering inside that callback.
     */
    fun filterQuotesBySelectedCategories(callback: (MutableList<RealOrVirtualQuote>) -> Unit, quote: MutableList<RealOrVirtualQuote>)
    fun addToFavourites(quote: Quote)
    fun cancelAllCoroutines()
    fun initializeQuoteCardSizeIfNeeded(context: ContainerAbstract)

    fun getCategories(): MutableList<QuoteCategory>
    val premiumQuotes: List<Quote>?
}
