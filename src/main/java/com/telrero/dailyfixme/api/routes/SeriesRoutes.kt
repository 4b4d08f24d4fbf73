/*
 * Builds and starts an authenticated GET for one Body and Mind series category. getSeriesCategory
 * turns the series id into a route, getRequest joins it to the API base URL and DEFAULT_ROUTE and
 * attaches the stored profile's login token, and runBackgroundJob is told to parse the reply as
 * SeriesCategoryResponse.
 */
package com.telrero.dailyfixme.api.routes

import com.telrero.dailyfixme.api.APIClient
import com.telrero.dailyfixme.api.enums.HttpMethod
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.utils.URLRequest
import com.telrero.dailyfixme.api.utils.runBackgroundJob
import com.telrero.dailyfixme.models.Employee
import com.telrero.dailyfixme.models.SeriesCategoryResponse
import com.telrero.dailyfixme.utils.ProfileUtil
import java.net.URL
import kotlinx.coroutines.CoroutineScope

/**Routes for Body and Mind function Series
 */
object SeriesRoutes {
    /**
     * Endpoint with common prefix for API calls
     */
    private const val DEFAULT_ROUTE = "/bodyAndMind"
    /**
     * Appended after DEFAULT_ROUTE, so the full path is the base URL plus
     * "/bodyAndMind/seriesCategory/" plus the series id.
     */
    private const val SERIES_CATEGORY = "/seriesCategory"



    fun getSeriesCategory(
            seriesUuid: String,
            coroutineScope: CoroutineScope,
            success: (DfmApiResponse) -> Unit,
            error:     (DfmErrorResponse) -> Unit
                      ) {
        // For a seriesUuid of "abc" the route is "/seriesCategory/abc"; the id is inserted as
        // given, with no encoding.
        val route = "$SERIES_CATEGORY/$seriesUuid"
        // No request body is sent.
        runBackgroundJob(coroutineScope,
                getRequest(route, success, error, null, HttpMethod.GET),
                SeriesCategoryResponse::class.java)
    }


    /**
     * The method and body are parameters, so other calls can build requests through this same
     * helper.
     */
    private fun getRequest(
                              route:              String,
                              success:            (DfmApiResponse)   -> Unit,
                              error:              (DfmErrorResponse) -> Unit,
                              requestBody:        String?,
                              method:             HttpMethod,
                          ): URLRequest {
        val profile: Employee? = ProfileUtil.getProfile()
        // If no profile is stored, the token is null and the request is still built and sent with
        // a null authToken.
        val token: String?     = profile?.loginToken
        return URLRequest(method,
                          URL(APIClient.baseUrl + DEFAULT_ROUTE + route),
                          success,
                          error,
                          requestBody).apply { this.authToken = token }
    }

}
