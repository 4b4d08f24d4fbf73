package com.telrero.dailyfixme.api.routes

import android.net.Uri
import android.os.Build
import com.telrero.dailyfixme.api.APIClient
import com.telrero.dailyfixme.api.enums.HttpMethod
import com.telrero.dailyfixme.api.responses.SimpleResponse
import com.telrero.dailyfixme.api.utils.URLRequest
import com.telrero.dailyfixme.api.utils.runBackgroundJob
import com.telrero.dailyfixme.billing.BillingManager
import com.telrero.dailyfixme.models.Session
import com.telrero.dailyfixme.utils.AppIssueType
import com.telrero.dailyfixme.utils.Lg
import java.net.URL
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Handles RESTFul reporting of crashes, errors and other issues encountered by a user.
 * Reports include a simple message, but might include device metadata as well.
 */
object ReportingRoutes {
    /**
     * Endpoint within common prefix for API calls
     */
    private const val REPORT_ROUTE = "/reportAppIssue"
    private const val RECORD_EVENTS = "/eventAnalytics/recordEvents"
    private const val SESSION_ROUTE = "/session"

    /**
     * Shared by every throttled caller; starting at 0 lets the first throttled report through.
     * Unthrottled reports never read or update it.
     */
    private var lastSent: Long = 0L                               //Last time error is sent
    /**
     * 1000 * 60 * 5 = 300,000 ms.
     */
    private const val THROTTLE_MIN_TIME: Long = (1000 * 60 * 5)       //Submit Error every 5 minutes

    /**
     * Submit an issue report with the given message to the API.
     * When throttled, reports closer together than [THROTTLE_MIN_TIME] are dropped.
     */
    fun reportGeneralIssue(coroutineScope: CoroutineScope, message: String, issueType: AppIssueType,
                           throttle: Boolean = false) {

        if (throttle) {
            val current = System.currentTimeMillis()
            // A report that arrives inside the window is dropped, not queued for later.
            if ((current - lastSent) < THROTTLE_MIN_TIME) return  //Throttle based on time
            // Stamped before the request runs, so a report that fails to send still starts a new
            // 5-minute window.
            lastSent = current
        }

        //post the report
        runBackgroundJob(
                coroutineScope,
                URLRequest(HttpMethod.POST,
                        URL(APIClient.baseUrl + REPORT_ROUTE),
                        { Lg.d("Error report sent to DFM API") },
                        { Lg.e("Failed to send error report to DFM API!") },
                        buildEncodedParams(message, issueType)),
                SimpleResponse::class.java)
    }


    /**
     * When in app purchase fails for some reason
     */
    fun reportPurchaseFailure(coroutineScope: CoroutineScope, message: String, issueType: AppIssueType,
                              billingManager: BillingManager) {

        // Never throttled, so every purchase failure is posted.
        runBackgroundJob(
                coroutineScope,
                URLRequest(HttpMethod.POST,
                        URL(APIClient.baseUrl + REPORT_ROUTE),
                        { Lg.d("Error report sent to DFM API") },
                        { Lg.e("Failed to send error report to DFM API!") },
                        buildEncodedParams(message +
                            " (OS: ${Build.VERSION.SDK_INT}" +
                            ", TZ: ${TimeZone.getDefault().id}, G: ${billingManager.isSignedInGooglePlay})",
                                issueType)),
                SimpleResponse::class.java)
    }


    /**
     * Builds a form-style body such as
     * "errorDescription=...&source=android&category=...&code=...", with each value percent-encoded
     * by Uri.Builder.
     */
    private fun buildEncodedParams(description: String, issueType: AppIssueType): String? {
        val builder = Uri.Builder().apply {
            appendQueryParameter("errorDescription", description)
            appendQueryParameter("source", "android")
            appendQueryParameter("category", issueType.category)
            appendQueryParameter("code", issueType.code.toString())
        }
        // encodedQuery omits the leading '?', which is the shape the request body needs.
        return builder.build().encodedQuery
    }


    /**
     * Track when the app is launched and how long the session remains active before being terminated
     */
    fun sendAppSessionLog(
            coroutineScope: CoroutineScope,
            authToken: String,
            session: Session,
            onSuccessful: () -> Unit,
            onFailure: (responseCode: Int) -> Unit
                                    ): Job {
        val builder = Uri.Builder().apply {
            appendQueryParameter("sessionStart", session.startTime)
            appendQueryParameter("sessionDuration", session.durationSeconds.toString())
        }
        // Returns the Job, unlike the other reports, so the caller can track or cancel the session
        // upload.
        return runBackgroundJob(
                coroutineScope,
                URLRequest(HttpMethod.POST, URL(APIClient.baseUrl + SESSION_ROUTE),
                        { onSuccessful() },
                        { },  //Replaced below by the failure callback
                        builder.build().encodedQuery).apply {
                    // Turned off for this request only. The event overload below keeps the
                    // URLRequest default.
                    this.logOutOn401 = false
                    this.authToken = authToken
                    // Assigned after construction because the callback reads responseCode from
                    // this same request object, which a constructor argument cannot refer to.
                    this.error = { onFailure(this.responseCode) }
                }, SimpleResponse::class.java)
    }


    /**
     * Same name as the session overload, but this one posts a single event type to RECORD_EVENTS
     * and returns nothing.
     */
    fun sendAppSessionLog(coroutineScope: CoroutineScope, authToken: String, type: EventType) {
        val builder = Uri.Builder().apply {
            appendQueryParameter("eventType", type.stringValue)
        }

        runBackgroundJob(
                coroutineScope,
                URLRequest(HttpMethod.POST, URL(APIClient.baseUrl + RECORD_EVENTS),
                        success = { Lg.d("Success $type") },
                        error = { Lg.e("Unable to add event $type") },
                        encodedParameters = builder.build().encodedQuery).apply {
                    this.authToken = authToken
                }, SimpleResponse::class.java)
    }
}
