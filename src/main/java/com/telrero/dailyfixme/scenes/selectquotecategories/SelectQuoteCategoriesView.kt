/*
 * Callbacks the category presenter drives: a loading toggle, the loaded categories, and save
 * success or failure.
 */
package com.telrero.dailyfixme.scenes.selectquotecategories

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.scenes.DfmView

interface SelectQuoteCategoriesView : DfmView {
    fun toggleLoading(enable: Boolean)
    fun onQuoteCategoriesLoadSucceeded(response: DfmApiResponse)
    fun onUpdateQuoteScheduleSucceeded(response: DfmApiResponse)
    fun onUpdateQuoteScheduleFailed()
}
