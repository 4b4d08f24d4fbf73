/*
 * Fetches the new-and-exclusive series list with a token the caller supplies and hands it back
 * typed as NewAndExclusiveResponse. The success callback is wrapped so that the generic API
 * response is narrowed before it reaches the caller. The object also keeps a list and a last-save
 * timestamp, which shouldFetch compares with a two-minute delay.
 */
package com.telrero.dailyfixme.api.routes

import com.telrero.dailyfixme.api.APIClient
import com.telrero.dailyfixme.api.enums.HttpMethod
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.NewAndExclusiveResponse
import com.telrero.dailyfixme.api.utils.runBackgroundJob
import com.telrero.dailyfixme.api.utils.URLRequest
import com.telrero.dailyfixme.models.NewAndExclusive
import java.net.URL
import kotlinx.coroutines.CoroutineScope

/**
 * 1000 * 120 = 120000 milliseconds, which is two minutes.
 */
private const val FETCH_DELAY: Long = (1000 * 120)

object NewAndExclusiveRoutes {

    private const val DEFAULT_ROUTE = "/newAndExclusive"
    private const val LIST_OF_SERIES_EXT = "/listOfSeries"

    private val newAndExclusives : MutableList<NewAndExclusive>
    // Starts at 0, so the first shouldFetch check returns true because the current time is far
    // above 120000.
    private var newAndExclusiveLastSave : Long = 0L

    init {
        newAndExclusives = ArrayList()
    }

    private fun shouldFetch() : Boolean {
        // For example, with a save at time T this stays false until more than 120000 ms have
        // passed; at exactly T + 120000 it is still false.
        return System.currentTimeMillis() - newAndExclusiveLastSave > FETCH_DELAY
    }

    fun getNewAndExclusives(coroutineScope: CoroutineScope,
                            token : String,
                            success:((NewAndExclusiveResponse)-> Unit),
                            error:((DfmErrorResponse)-> Unit)){

        val request = URLRequest(
            httpMethod = HttpMethod.GET,
            url = URL(APIClient.baseUrl + DEFAULT_ROUTE + LIST_OF_SERIES_EXT),
            { response -> onNewExclusiveFetched(response, success) },
            error)

        request.authToken = token
        coroutineScope.runBackgroundJob(request, NewAndExclusiveResponse::class.java)
    }

    private fun onNewExclusiveFetched(response: DfmApiResponse, success:((NewAndExclusiveResponse)-> Unit)){
        // If the response is some other type, the method returns without calling success or error,
        // so the caller hears nothing.
        val castedResponse = (response as? NewAndExclusiveResponse) ?: return
        success(castedResponse)
    }
}
