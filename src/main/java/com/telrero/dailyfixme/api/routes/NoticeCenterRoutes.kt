/*
 * Reads and updates notification settings over the API. The general settings calls go through
 * getRequest, which takes the token from the current profile, while the chat filter calls build
 * URLRequest directly with a token the caller passes in. Both updates serialize their model with
 * ObjectSerializerHelper into a JSON body and send it with PUT. Each call launches
 * runBackgroundJob in the caller's scope with the class to parse the reply into, and the result
 * arrives through the success or error callback.
 */
package com.telrero.dailyfixme.api.routes

import com.telrero.dailyfixme.api.APIClient
import com.telrero.dailyfixme.api.enums.HttpMethod
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.reponses.ChatNotificationSettingsResponse
import com.telrero.dailyfixme.api.responses.NoticeCenterRequest
import com.telrero.dailyfixme.api.responses.NotificationCenterResponse
import com.telrero.dailyfixme.api.responses.SimpleResponse
import com.telrero.dailyfixme.api.utils.runBackgroundJob
import com.telrero.dailyfixme.api.utils.URLRequest
import com.telrero.dailyfixme.helpers.ObjectSerializerHelper
import com.telrero.dailyfixme.models.ChatNotificationFilter
import com.telrero.dailyfixme.utils.ProfileUtil
import java.net.URL
import kotlinx.coroutines.CoroutineScope

object NoticeCenterRoutes {

    private const val DEFAULT_ROUTE = "/notificationSettings"
    private const val CHAT_NOTIFICATION_FILTER = "$DEFAULT_ROUTE/chatNotificationFilter"

    fun getNoticeCenter(
        coroutineScope: CoroutineScope,
        success: ((DfmApiResponse) -> Unit),
        error: ((DfmErrorResponse) -> Unit)
    ) {
        // A GET with no query or body; the reply is expected as NotificationCenterResponse.
        coroutineScope.runBackgroundJob(
            getRequest(DEFAULT_ROUTE, success, error, httpMethod = HttpMethod.GET),
            NotificationCenterResponse::class.java
        )
    }

    fun updateNoticeCenter(
        coroutineScope: CoroutineScope,
        notificationCategories: NoticeCenterRequest,
        success: ((DfmApiResponse) -> Unit),
        error: ((DfmErrorResponse) -> Unit)
    ) {
        // The categories go out as a serialized JSON body on PUT, and the reply is expected as
        // SimpleResponse rather than as the updated settings.
        val request = getRequest(
            DEFAULT_ROUTE,
            success,
            error,
            httpMethod = HttpMethod.PUT,
            body = ObjectSerializerHelper.objectToString(
                notificationCategories,
                NoticeCenterRequest::class.java
            )
        )
        coroutineScope.runBackgroundJob(request, SimpleResponse::class.java)
    }

    /**
     * query and body both default to null and httpMethod comes last, so callers pass httpMethod by
     * name.
     */
    private fun getRequest(
        path: String,
        success: ((DfmApiResponse) -> Unit),
        error: ((DfmErrorResponse) -> Unit),
        query: String? = null,
        body: String? = null,
        httpMethod: HttpMethod
    ): URLRequest {
        // The token is null when no profile is loaded, and the request then has no auth token.
        val loginToken = ProfileUtil.profile?.loginToken
        val request = URLRequest(
            httpMethod = httpMethod,
            url = URL(APIClient.baseUrl + path),
            success = success,
            error = error,
            encodedParameters = query,
            jsonBody = body
        )
        request.authToken = loginToken
        return request
    }

    fun getChatNotificationSettings(
        coroutineScope: CoroutineScope,
        token: String,
        success: ((DfmApiResponse) -> Unit),
        error: ((DfmErrorResponse) -> Unit)
    ) {
        // Uses the token the caller passes rather than ProfileUtil, so the caller chooses which
        // credentials apply.
        val request = URLRequest(
            httpMethod = HttpMethod.GET,
            url = URL(APIClient.baseUrl + CHAT_NOTIFICATION_FILTER),
            success,
            error
        )
        request.authToken = token
        coroutineScope.runBackgroundJob(request, ChatNotificationSettingsResponse::class.java)
    }

    fun updateChatNotificationSettings(
        coroutineScope: CoroutineScope,
        token: String,
        filter: ChatNotificationFilter,
        success: ((DfmApiResponse) -> Unit),
        error: ((DfmErrorResponse) -> Unit)
    ) {
        val request = URLRequest(
            httpMethod = HttpMethod.PUT,
            url = URL(APIClient.baseUrl + CHAT_NOTIFICATION_FILTER),
            success,
            error,
            jsonBody = ObjectSerializerHelper.objectToString(
                filter,
                ChatNotificationFilter::class.java
            ),
        )
        request.authToken = token
        // The update reply is parsed as ChatNotificationSettingsResponse, the same type the GET
        // uses.
        coroutineScope.runBackgroundJob(request, ChatNotificationSettingsResponse::class.java)
    }
}
