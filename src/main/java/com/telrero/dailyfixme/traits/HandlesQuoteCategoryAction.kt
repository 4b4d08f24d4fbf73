/*
 * Single callback a host implements to toggle one quote category.
 */
package com.telrero.dailyfixme.traits

import com.telrero.dailyfixme.models.QuoteCategory

interface HandlesQuoteCategoryAction {
    fun toggleCategory(category: QuoteCategory)
}
