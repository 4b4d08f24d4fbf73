/*
 * Sends authenticated GET requests for the body-and-mind section: the category list, the
 * subcategories of one category, the food chart and an unread count. Each public function builds
 * its URL from APIClient.baseUrl and one of the route constants, then builds a URLRequest. It sets
 * the token on the request and only then passes the request to runBackgroundJob in the caller's
 * scope, along with the class the response is parsed as. The three typed routes wrap success in a
 * private handler that narrows the general DfmApiResponse to the expected class before calling
 * back. The unread count route passes success straight through. Calls share nothing but the
 * constants.
 */
package com.telrero.dailyfixme.api.routes

import com.telrero.dailyfixme.api.APIClient
import com.telrero.dailyfixme.api.enums.HttpMethod
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.BodyAndMindCategoriesResponse
import com.telrero.dailyfixme.api.responses.BodyAndMindSubcategoriesResponse
import com.telrero.dailyfixme.api.responses.FoodChartResponse
import com.telrero.dailyfixme.api.responses.UnreadBodyAndMindCountResponse
import com.telrero.dailyfixme.api.utils.runBackgroundJob
import com.telrero.dailyfixme.api.utils.URLRequest

import java.net.URL

import kotlinx.coroutines.CoroutineScope

object BodyAndMindRoutes {

    private const val DEFAULT_ROUTE = "/bodyAndMind"

    private const val CATEGORIES = "$DEFAULT_ROUTE/home"

    /**
     * The trailing slash lets the category uuid be appended directly, so "abc" gives
     * "/bodyAndMind/category/abc".
     */
    private const val SUBCATEGORIES = "$DEFAULT_ROUTE/category/"

    private const val FOOD_CHARTS = "$DEFAULT_ROUTE/foodCharts"

    private const val UNREAD_COUNT = "$DEFAULT_ROUTE/unreadCount"

    fun getCategories(
        coroutineScope: CoroutineScope,
        token: String,
        success: (BodyAndMindCategoriesResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit
    ) {
        // URL is built before the request exists. If baseUrl has no known protocol,
        // MalformedURLException is thrown out of this function and never reaches error.
        URLRequest(
            httpMethod = HttpMethod.GET,
            url = URL("${APIClient.baseUrl}$CATEGORIES"),
            success = { response -> onCategoriesFetched(response, success) },
            error = error
        ).apply {
            setAuthToken(token)
        }.also {
            // This class must match the cast in onCategoriesFetched, or success will not run for a
            // good response.
            coroutineScope.runBackgroundJob(it, BodyAndMindCategoriesResponse::class.java)
        }
    }

    /**
     * The safe cast means success runs only for a BodyAndMindCategoriesResponse. Any other result
     * stops here, and neither callback is called.
     */
    private fun onCategoriesFetched(
        response: DfmApiResponse,
        function: (BodyAndMindCategoriesResponse) -> Unit
    ) {
        (response as? BodyAndMindCategoriesResponse)?.also(function)
    }

    fun getSubCategories(
        coroutineScope: CoroutineScope,
        token: String,
        uuid: String,
        success: (BodyAndMindSubcategoriesResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit
    ) {
        URLRequest(
            httpMethod = HttpMethod.GET,
            url = URL("${APIClient.baseUrl}$SUBCATEGORIES$uuid"),
            success = { response -> onSubcategoriesFetched(response, success) },
            error = error
        ).apply {
            setAuthToken(token)
        }.also {
            // This is parsed as BodyAndMindSubcategoriesResponse, and onSubcategoriesFetched
            // narrows to the same class.
            coroutineScope.runBackgroundJob(it, BodyAndMindSubcategoriesResponse::class.java)
        }
    }

    private fun onSubcategoriesFetched(
        response: DfmApiResponse,
        function: (BodyAndMindSubcategoriesResponse) -> Unit
    ) {
        (response as? BodyAndMindSubcategoriesResponse)?.also(function)
    }

    fun getFoodChart(
        coroutineScope: CoroutineScope,
        token: String,
        success: (FoodChartResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit
    ) {
        URLRequest(
            httpMethod = HttpMethod.GET,
            url = URL("${APIClient.baseUrl}$FOOD_CHARTS"),
            success = { response -> onFoodChartFetched(response, success) },
            error = error
        ).apply {
            setAuthToken(token)
        }.also {
            coroutineScope.runBackgroundJob(it, FoodChartResponse::class.java)
        }
    }

    /**
     * This narrows the result the same way as onCategoriesFetched, but to FoodChartResponse.
     */
    private fun onFoodChartFetched(
        response: DfmApiResponse,
        function: (FoodChartResponse) -> Unit
    ) {
        (response as? FoodChartResponse)?.also(function)
    }

    fun getUnreadCount(
        coroutineScope: CoroutineScope,
        token: String,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit
    ) {
        URLRequest(
            httpMethod = HttpMethod.GET,
            url = URL("${APIClient.baseUrl}$UNREAD_COUNT"),
            success = success,
            error = error
        ).apply {
            setAuthToken(token)
        }.also {
            // Callers must narrow the result to UnreadBodyAndMindCountResponse themselves, since
            // success is typed on DfmApiResponse.
            coroutineScope.runBackgroundJob(it, UnreadBodyAndMindCountResponse::class.java)
        }
    }
}
