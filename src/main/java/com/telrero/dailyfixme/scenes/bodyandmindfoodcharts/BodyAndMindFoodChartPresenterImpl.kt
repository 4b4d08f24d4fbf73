/*
 * Starts a food chart fetch for the view: shows loading and hides retry, then requests the charts
 * in the view's lifecycle scope, routing success and failure to the view's callbacks.
 */
package com.telrero.dailyfixme.scenes.bodyandmindfoodcharts

import androidx.lifecycle.lifecycleScope
import com.telrero.dailyfixme.api.routes.BodyAndMindRoutes
import com.telrero.dailyfixme.utils.ProfileUtil

/**
 * Handles body and mind food chart event actions from the view (fragment).
 */
class BodyAndMindFoodChartPresenterImpl(private val view: BodyAndMindFoodChartView) : BodyAndMindFoodChartPresenter {

    override fun fetchFoodChartList() {
        view.toggleLoading(true)
        view.setRetryButtonVisibilityMode(false)

        val authToken = ProfileUtil.getProfile()?.loginToken

        // With no profile or login token, no request is sent and the view stays in its loading
        // state.
        authToken?.let {
            BodyAndMindRoutes.getFoodChart(view.lifecycleScope, it,
                view::onFoodChartListFetched,
                view::onFoodChartListFetchError
            )
        }
    }
}
