/*
 * Contract for loading the quote category list and saving a chosen set of categories.
 */
package com.telrero.dailyfixme.scenes.selectquotecategories

interface SelectQuoteCategoriesPresenter {
    fun loadQuoteCategories()
    fun updateQuoteCategories(categories: List<String>)
}
