/*
 * Callback contract for a screen that receives the fetched food-chart list or its error, and that
 * switches its loading indicator and retry button.
 */
package com.telrero.dailyfixme.scenes.bodyandmindfoodcharts

import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.FoodChartResponse
import com.telrero.dailyfixme.scenes.DfmView

interface BodyAndMindFoodChartView: DfmView {
    fun onFoodChartListFetched(bodyAndMindFoodChartListResponse: FoodChartResponse)
    fun onFoodChartListFetchError(error: DfmErrorResponse)
    fun setRetryButtonVisibilityMode(show: Boolean)
    fun toggleLoading(show: Boolean)
}
