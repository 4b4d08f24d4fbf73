/*
 * Fetches fun facts and marks or unmarks one as a favourite, with every request carrying the
 * caller's token in URLRequest.authToken. getFunFacts does not pass the caller's success straight
 * through: it wraps it, so the raw response goes to onFunFactsFetched, which checks its type and
 * hands over a shuffled list. Saving a favourite posts an encoded funFactUuid to the favourites
 * path, and removing one sends DELETE to that path plus "/" + uuid. Both favourite calls read a
 * SimpleResponse and pass success through.
 */
package com.telrero.dailyfixme.api.routes

import android.net.Uri

import com.telrero.dailyfixme.api.APIClient
import com.telrero.dailyfixme.api.enums.HttpMethod
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.FunFactsResponse
import com.telrero.dailyfixme.api.responses.SimpleResponse
import com.telrero.dailyfixme.api.utils.runBackgroundJob
import com.telrero.dailyfixme.api.utils.URLRequest
import com.telrero.dailyfixme.models.FunFact

import java.net.URL

import kotlinx.coroutines.CoroutineScope

object FunFactRoutes {

    private const val DEFAULT_ROUTE = "/funFacts"
    /**
     * Save and remove share this path; only removal appends the uuid as an extra segment.
     */
    private const val FUN_FACT_FAVOURITE_EXT = "/favourite/funFacts"

    fun getFunFacts(
        coroutineScope: CoroutineScope,
        token: String,
        success: (List<FunFact>) -> Unit,
        error: (DfmErrorResponse) -> Unit
    ) {
        // The caller expects List<FunFact>, not DfmApiResponse, so a lambda adapts the callback
        // type.
        coroutineScope.runBackgroundJob(
            URLRequest(
                HttpMethod.GET,
                URL(APIClient.baseUrl + DEFAULT_ROUTE),
                { response: DfmApiResponse -> onFunFactsFetched(response, success) },
                error
            ).apply {
                // authToken is set through apply after construction, since the constructor call
                // takes no token argument.
                this.authToken = token
            },
            FunFactsResponse::class.java
        )
    }

    /**
     * @param uuid Fun fact uuid to save as favourite.
     */
    fun saveAsFavourite(
        coroutineScope: CoroutineScope,
        token: String,
        uuid: String,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit
    ) {
        // The uuid is encoded into the body, as in "funFactUuid=1234-abcd".
        val requestBody = Uri.Builder()
            .appendQueryParameter("funFactUuid", uuid)
            .build()
            .encodedQuery

        coroutineScope.runBackgroundJob(
            URLRequest(
                HttpMethod.POST,
                URL(APIClient.baseUrl + FUN_FACT_FAVOURITE_EXT),
                success,
                error,
                requestBody
            ).apply {
                this.authToken = token
            },
            SimpleResponse::class.java
        )
    }

    /**
     * @param uuid Fun fact uuid to remove from favourites.
     */
    fun removeFromFavourites(
        coroutineScope: CoroutineScope,
        token: String,
        uuid: String,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit
    ) {
        // Unlike saving, the uuid goes into the path as given, with no body.
        coroutineScope.runBackgroundJob(
            URLRequest(
                HttpMethod.DELETE,
                URL(APIClient.baseUrl + FUN_FACT_FAVOURITE_EXT + "/" + uuid),
                success, error
            ).apply {
                this.authToken = token
            },
            SimpleResponse::class.java
        )
    }

    /**
     * The fetched fun facts are shuffled into a random order.
     */
    private fun onFunFactsFetched(
        response: DfmApiResponse,
        success: (List<FunFact>) -> Unit
    ) {
        // Any other response type ends here silently, calling neither success nor error.
        if (response !is FunFactsResponse)
            return

        // shuffled returns a new list in random order, so [A, B, C] may arrive as [C, A, B] and
        // differ on every fetch.
        success(response.funFacts.shuffled())
    }
}
