/*
 * Builds authenticated requests for the mood tracker endpoints and runs them through
 * runBackgroundJob, together with the response class to parse the reply into. Every public method
 * ends up in getRequest, which joins APIClient.baseUrl with a route and attaches the login token
 * of the current profile. getMoodTrackerReq only returns the request, and getMoodTrackerDetailReq
 * is the method that runs it. The check-in and reminder POSTs encode their values with Uri.Builder
 * and pass them as the request's encoded parameters. The results reach the caller only through the
 * success and error callbacks.
 */
package com.telrero.dailyfixme.api.routes

import android.net.Uri
import com.telrero.dailyfixme.api.APIClient
import com.telrero.dailyfixme.api.enums.HttpMethod
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.MoodResponse
import com.telrero.dailyfixme.api.responses.MoodStatsResponse
import com.telrero.dailyfixme.api.responses.SimpleResponse
import com.telrero.dailyfixme.api.utils.runBackgroundJob
import com.telrero.dailyfixme.api.utils.URLRequest
import com.telrero.dailyfixme.utils.ProfileUtil
import java.net.URL
import kotlinx.coroutines.CoroutineScope

object MoodRoutes {

    private const val DEFAULT_ROUTE = "/moodTracker"
    private const val CHECK_IN = "$DEFAULT_ROUTE/checkin"
    private const val FILTER_MOOD = "$DEFAULT_ROUTE/stats"
    private const val REMINDER_TIME = "$DEFAULT_ROUTE/reminder"

    /**
     * Builds the request without starting it, so a caller can run it in its own way;
     * getMoodTrackerDetailReq is the shown caller that does so.
     */
    fun getMoodTrackerReq(success:((DfmApiResponse)->Unit), error: ((DfmErrorResponse)-> Unit)) : URLRequest {
        return getRequest(DEFAULT_ROUTE, success, error, method = HttpMethod.GET)
    }

    fun getMoodTrackerDetailReq(coroutineScope: CoroutineScope,
                          success:((DfmApiResponse)->Unit),
                          error: ((DfmErrorResponse)-> Unit)){
        val req = getMoodTrackerReq(success, error)
        // MoodResponse::class.java tells runBackgroundJob which response type to expect for this
        // GET.
        coroutineScope.runBackgroundJob(req, MoodResponse::class.java)
    }

    fun setReminderTime(time: String,
                        enabled: Boolean,
                        coroutineScope: CoroutineScope,
                        success:((DfmApiResponse)->Unit),
                        error: ((DfmErrorResponse)-> Unit)){
        // Uri.Builder percent-encodes the values, e.g. time "08:30" and enabled true give
        // "notificationTime=08%3A30&notificationEnabled=true".
        val builder = Uri.Builder()
        builder.appendQueryParameter("notificationTime", time)
        builder.appendQueryParameter("notificationEnabled", enabled.toString())

        // The encoded query goes into URLRequest's query slot, so the values are sent as
        // parameters rather than as a JSON body.
        val req = getRequest(
            REMINDER_TIME,
            success,
            error,
            builder.build().encodedQuery,
            HttpMethod.POST
        )

        coroutineScope.runBackgroundJob(req, SimpleResponse::class.java)
    }

    fun filterMoodStatsReq(value: String,
                        coroutineScope: CoroutineScope,
                        success:((DfmApiResponse)->Unit),
                        error: ((DfmErrorResponse)-> Unit)) {
        // The filter is joined into the path as given, with no encoding step, so query stays null;
        // for example, value "week" gives "/moodTracker/stats?moodStatsFilter=week".
        val req = getRequest(FILTER_MOOD+ "?moodStatsFilter="+value,
                             success,
                             error,
                             null,
                             HttpMethod.GET)
        coroutineScope.runBackgroundJob(req, MoodStatsResponse::class.java)
    }

    fun moodCheckIn(mood: String,
            coroutineScope: CoroutineScope,
            success:((DfmApiResponse)->Unit),
           error: ((DfmErrorResponse)-> Unit)){
        // For example, mood "happy" yields the encoded query "moodType=happy".
        val builder = Uri.Builder()
        builder.appendQueryParameter("moodType", mood)

        val req = getRequest(
            CHECK_IN,
            success,
            error,
            builder.build().encodedQuery,
            HttpMethod.POST
        )
        coroutineScope.runBackgroundJob(req, SimpleResponse::class.java)
    }

    /**
     * query defaults to null and method comes after it, so callers that skip query have to name
     * method.
     */
    private fun getRequest(path: String,
                           success: ((DfmApiResponse)->Unit),
                           error: ((DfmErrorResponse)-> Unit),
                           query: String? = null,
                           method: HttpMethod) : URLRequest{
        // The token is read again for each request, so it matches the profile at build time; it is
        // null when no profile is loaded, and the request then carries no token.
        val loginToken = ProfileUtil.profile?.loginToken
        val request = URLRequest(
            method,
            URL(APIClient.baseUrl + path),
            success,
            error,
            query
        )

        request.authToken = loginToken
        return request
    }
}
