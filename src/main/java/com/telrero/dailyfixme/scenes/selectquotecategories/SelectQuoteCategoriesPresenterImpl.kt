/*
 * Runs the two category actions for the select-categories screen. Each one shows the view's loader
 * and calls a QuoteRoutes request in the view's lifecycleScope. Success goes straight to a view
 * callback. Failure goes through makeErrorHandler, which hides the loader. A missing profile ends
 * either call before any request is made.
 */
package com.telrero.dailyfixme.scenes.selectquotecategories

import androidx.lifecycle.lifecycleScope

import com.telrero.dailyfixme.api.routes.QuoteRoutes
import com.telrero.dailyfixme.scenes.PresenterAbstract
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.SharedPrefUtil

class SelectQuoteCategoriesPresenterImpl(private val view: SelectQuoteCategoriesView) : PresenterAbstract(view), SelectQuoteCategoriesPresenter {

    override fun loadQuoteCategories() {
        // With no profile, the call returns before the loader is shown, so the screen gets no
        // callback at all.
        val loginToken = ProfileUtil.profile?.loginToken ?: return
        view.toggleLoading(true)
        QuoteRoutes.getQuoteCategories(
            coroutineScope = view.lifecycleScope,
            token = loginToken,
            success = view::onQuoteCategoriesLoadSucceeded,
            error = makeErrorHandler("SelectQuoteCategories") {
                // Only the error path hides the loader here. The success callback receives the
                // response directly.
                view.toggleLoading(false)
            }
        )
    }

    override fun updateQuoteCategories(categories: List<String>) {
        // The selection is written to shared preferences before the profile check, so it is kept
        // locally even when no request follows.
        SharedPrefUtil.saveObjectList(
            ArrayList(categories),
            String::class.java,
            "SELECTED_CATEGORIES"
        )

        val profile = ProfileUtil.profile ?: return
        val loginToken = profile.loginToken
        view.toggleLoading(true)
        QuoteRoutes.updateQuoteCategories(
            coroutineScope = view.lifecycleScope,
            token = loginToken,
            categories = categories,
            success = view::onUpdateQuoteScheduleSucceeded,
            error = makeErrorHandler("SelectQuoteCategories") {
                view.toggleLoading(false)
                // A failed save hides the loader and then tells the view, in that order.
                view.onUpdateQuoteScheduleFailed()
            }
        )
    }
}
