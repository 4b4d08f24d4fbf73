/*
 * Builds authenticated HTTP requests for the team-goal endpoints under /teamGoals. Most methods
 * launch their request at once through runBackgroundJob on a scope the caller supplies. Every
 * public method goes through getRequest, which joins APIClient's base URL with a path, attaches
 * the stored profile's login token and carries the caller's success and error callbacks. Methods
 * that send fields encode them as a URL query string with Uri.Builder and pass that string to
 * URLRequest. Each launching method names the response class that runBackgroundJob receives for
 * the result.
 */
package com.telrero.dailyfixme.api.routes

import android.net.Uri

import com.telrero.dailyfixme.api.APIClient
import com.telrero.dailyfixme.api.enums.HttpMethod
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.SimpleResponse
import com.telrero.dailyfixme.api.responses.TeamGoalDetailResponse
import com.telrero.dailyfixme.api.utils.runBackgroundJob
import com.telrero.dailyfixme.api.utils.URLRequest
import com.telrero.dailyfixme.helpers.ObjectSerializerHelper
import com.telrero.dailyfixme.models.NewTeamGoal
import com.telrero.dailyfixme.models.TeamEmployeesResponse
import com.telrero.dailyfixme.utils.ProfileUtil

import java.net.URL

import kotlinx.coroutines.CoroutineScope

object TeamGoalRoutes {

    /**
     * Root path for every route here. The other segments are appended after it, with a goal uuid
     * between them where one is needed.
     */
    private const val DEFAULT_ROUTE: String = "/teamGoals"
    private const val COMPLETE: String = "/completeGoal"
    private const val REVERT_COMPLETED_TEAM_GOAL: String = "/revertCompletedTeamGoal"
    private const val EMPLOYEES: String = "/employees"
    private const val UPDATE_REMINDER: String = "/setReminder"

    /**
     * Only builds the GET request for the goal list. Unlike the other methods it does not launch
     * the request, so the caller must run the returned URLRequest itself.
     */
    fun getTeamGoalReq(success: (DfmApiResponse) -> Unit, error: (DfmErrorResponse) -> Unit)
            : URLRequest = getRequest(DEFAULT_ROUTE, success, error, null, HttpMethod.GET)

    fun getTeamGoalEmployees(coroutineScope: CoroutineScope, success: (DfmApiResponse) -> Unit,
                             error: (DfmErrorResponse) -> Unit) {
        // Resolves to base URL + "/teamGoals/employees", and the result class given is
        // TeamEmployeesResponse.
        val request = getRequest("$DEFAULT_ROUTE$EMPLOYEES", success, error, null, HttpMethod.GET)
        coroutineScope.runBackgroundJob(request, TeamEmployeesResponse::class.java)
    }

    fun saveTeamGoal(
        coroutineScope: CoroutineScope,
        newTeamGoal: NewTeamGoal,
        uuid: String?,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit
    ) {

        // A bare builder with no scheme or path, used only to percent-encode the fields into a
        // key=value&key=value query string.
        val uriBuilder: Uri.Builder = Uri.Builder()

        uriBuilder.appendQueryParameter("title", newTeamGoal.title)
        uriBuilder.appendQueryParameter("description", newTeamGoal.description)
        uriBuilder.appendQueryParameter("reward", newTeamGoal.reward)
        uriBuilder.appendQueryParameter("teamNotificationDay", newTeamGoal.notificationDay)
        uriBuilder.appendQueryParameter("teamNotificationTime", newTeamGoal.notificationTime)
        // The boolean is sent as its text form, "true" or "false".
        uriBuilder.appendQueryParameter("teamNotificationEnabled", newTeamGoal.notificationEnabled.toString())
        uriBuilder.appendQueryParameter("startDate", newTeamGoal.startDate)
        uriBuilder.appendQueryParameter("finishDate", newTeamGoal.finishDate)

        // The employee list is serialized into a single parameter through ObjectSerializerHelper.
        // It is left out entirely when empty, so the server then receives no teamGoalEmployeeUuids
        // key rather than an empty value.
        if (newTeamGoal.teamGoalEmployeeUuids.isNotEmpty()) {
            uriBuilder.appendQueryParameter("teamGoalEmployeeUuids",
                ObjectSerializerHelper.objectListToString(newTeamGoal.teamGoalEmployeeUuids, String::class.java)
            )
        }

        val params: String? = uriBuilder.build().encodedQuery
        val route: String
        val method: HttpMethod
        // A non-empty uuid selects an existing goal: uuid "abc" gives PUT /teamGoals/abc, while
        // null or "" gives POST /teamGoals. Both expect a TeamGoalDetailResponse.
        if (uuid?.isNotEmpty() == true) {
            route = "$DEFAULT_ROUTE/$uuid"
            method = HttpMethod.PUT
        } else {
            route = DEFAULT_ROUTE
            method = HttpMethod.POST
        }

        val request = getRequest(route, success, error, params, method)
        coroutineScope.runBackgroundJob(request, TeamGoalDetailResponse::class.java)
    }

    fun completeTeamGoal(coroutineScope: CoroutineScope, uuid: String?, success: (DfmApiResponse) -> Unit,
                         error: (DfmErrorResponse) -> Unit) {
        // The goal uuid sits between the root and the action segment. For example, uuid "abc"
        // gives PUT /teamGoals/abc/completeGoal with no query.
        val route = "$DEFAULT_ROUTE/$uuid/completeGoal"
        val request = getRequest(route, success, error, null, HttpMethod.PUT)
        coroutineScope.runBackgroundJob(request, SimpleResponse::class.java)
    }

    fun deleteTeamGoal(coroutineScope: CoroutineScope, uuid: String?, success: (DfmApiResponse) -> Unit,
                       error: (DfmErrorResponse) -> Unit) {
        val route = "$DEFAULT_ROUTE/$uuid"
        val request = getRequest(route, success, error, null, HttpMethod.DELETE)
        coroutineScope.runBackgroundJob(request, SimpleResponse::class.java)
    }

    fun revertTeamGoal(coroutineScope: CoroutineScope, uuid: String?, success: (DfmApiResponse) -> Unit,
                       error: (DfmErrorResponse) -> Unit) {
        val route = "$DEFAULT_ROUTE/$uuid/revertCompletedTeamGoal"
        val request = getRequest(route, success, error, null, HttpMethod.PUT)
        coroutineScope.runBackgroundJob(request, SimpleResponse::class.java)
    }

    /**
     * Unlike its siblings, this takes a non-null uuid and takes the scope second. It GETs
     * /teamGoals/{uuid} and expects the detailed response type.
     */
    fun getTeamGoalByUuid(uuid: String, coroutineScope: CoroutineScope, success: (DfmApiResponse) -> Unit,
                          error: (DfmErrorResponse) -> Unit) {
        val route = "$DEFAULT_ROUTE/$uuid"
        val request = getRequest(route, success, error, null, HttpMethod.GET)
        coroutineScope.runBackgroundJob(request, TeamGoalDetailResponse::class.java)
    }

    fun updateTeamGoalReminder(
        coroutineScope: CoroutineScope,
        newTeamGoal: NewTeamGoal,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit
    ) {
        val uriBuilder: Uri.Builder = Uri.Builder()

        // Only the reminder fields are sent, under personal* keys. They are read from the same
        // notification properties that saveTeamGoal sends as team* keys.
        uriBuilder.appendQueryParameter("personalNotificationDay", newTeamGoal.notificationDay)
        uriBuilder.appendQueryParameter("personalNotificationTime", newTeamGoal.notificationTime)
        uriBuilder.appendQueryParameter("personalNotificationEnabled", newTeamGoal.notificationEnabled.toString())

        val params: String? = uriBuilder.build().encodedQuery

        // The target goal comes from newTeamGoal.uuid rather than from a separate argument.
        val route = "$DEFAULT_ROUTE/${newTeamGoal.uuid}/setReminder"
        val request = getRequest(route, success, error, params, HttpMethod.PUT)
        coroutineScope.runBackgroundJob(request, SimpleResponse::class.java)
    }

    private fun getRequest(
        path: String,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit,
        encodedQuery: String?,
        method: HttpMethod
    ): URLRequest {
        // The profile and token are read fresh on every call. When there is no profile or no
        // token, the request is still built, with a null authToken.
        val profile = ProfileUtil.getProfile()
        val token = profile?.loginToken

        // URL construction throws MalformedURLException if the base URL plus path does not form a
        // valid URL.
        val request = URLRequest(method, URL(APIClient.getBaseUrl() + path), success, error, encodedQuery)
        request.authToken = token
        return request
    }
}
