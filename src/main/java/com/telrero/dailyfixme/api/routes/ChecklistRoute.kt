/*
 * Builds authenticated HTTP requests for the checklist endpoints under the API base URL and starts
 * each one on the caller's coroutine scope. Every function follows the same order: it serializes a
 * payload to a string when there is one, then constructs a URLRequest with the method, the full
 * URL and the caller's success and error callbacks. It then sets authToken from the token argument
 * and passes the request and a response class to runBackgroundJob. The object keeps no state
 * between calls beyond its path constants, and results reach the caller only through the
 * callbacks.
 */
package com.telrero.dailyfixme.api.routes

import com.telrero.dailyfixme.api.APIClient
import com.telrero.dailyfixme.api.enums.HttpMethod
import com.telrero.dailyfixme.api.responses.ChecklistGetUsersResponse
import com.telrero.dailyfixme.api.responses.GeneratePhotoUrlResponse
import com.telrero.dailyfixme.api.responses.SimpleResponse
import com.telrero.dailyfixme.api.utils.runBackgroundJob
import com.telrero.dailyfixme.api.utils.URLRequest
import com.telrero.dailyfixme.helpers.ObjectSerializerHelper
import com.telrero.dailyfixme.models.ChecklistCreateUpdateResponse
import com.telrero.dailyfixme.models.ChecklistPayload
import com.telrero.dailyfixme.models.ChecklistSetCompletionPayload
import com.telrero.dailyfixme.models.ChecklistUpdateReminderPayload
import com.telrero.dailyfixme.models.ChecklistsResponse
import com.telrero.dailyfixme.models.GenerateS3AttachmentUrlResponse

import java.net.URL
import java.net.URLEncoder

import kotlinx.coroutines.CoroutineScope

object ChecklistRoute {
    /**
     * Path pieces appended to APIClient.baseUrl, with DEFAULT_ROUTE first in every checklist URL;
     * for example, DEFAULT_ROUTE + GET_USERS gives /checklist/users.
     */
    private const val DEFAULT_ROUTE = "/checklist"
    private const val GET_USERS = "/users"
    private const val ACTIVE_CHECKLISTS = "/active"
    private const val COMPLETED_CHECKLISTS = "/completed"
    private const val SET_AS_COMPLETED = "/setAssignedItemToComplete"
    private const val SET_REMINDER = "/setReminder"
    private const val GENERATE_IMG_URL = "/generateImageUrl"
    private const val GENERATE_ATTACHMENT_URL = "/attachmentsS3PresignedUrl"

    fun getCompanyUsers(
        coroutineScope: CoroutineScope,
        token: String,
        success: resultSuccess,
        error: resultError
    ) {
        // URL(...) is built on the calling thread, so a malformed base URL throws
        // MalformedURLException here and the error callback is never reached.
        val request = URLRequest(
            HttpMethod.GET,
            URL(APIClient.baseUrl + DEFAULT_ROUTE + GET_USERS),
            success,
            error
        )
        // The token must be set before the request is handed to runBackgroundJob, because the job
        // receives this same request object.
        request.authToken = token

        // ChecklistGetUsersResponse::class.java names the type expected for the reply, and each
        // function pairs its endpoint with its own response class.
        coroutineScope.runBackgroundJob(
            request,
            ChecklistGetUsersResponse::class.java
        )
    }

    fun getChecklist(
        coroutineScope: CoroutineScope,
        token: String,
        asActive: Boolean,
        success: resultSuccess,
        error: resultError
    ) {
        // When asActive is true the URL is /checklist/active, and when it is false it is
        // /checklist/completed; both are read as ChecklistsResponse.
        val endpoint = if(asActive) ACTIVE_CHECKLISTS else COMPLETED_CHECKLISTS

        val request = URLRequest(
            HttpMethod.GET,
            URL(APIClient.baseUrl + DEFAULT_ROUTE + endpoint),
            success,
            error
        )
        request.authToken = token

        coroutineScope.runBackgroundJob(
            request,
            ChecklistsResponse::class.java
        )
    }

    fun setAssignedItemToComplete(
        coroutineScope: CoroutineScope,
        token: String,
        checklistUuid: String,
        payload: ChecklistSetCompletionPayload,
        success: resultSuccess,
        error: resultError
    ) {
        // The payload is turned into a string before the request is built and is passed in the
        // request's `jsonBody` argument.
        val params = ObjectSerializerHelper.objectToString(payload, ChecklistSetCompletionPayload::class.java)
        val request = URLRequest(
            HttpMethod.POST,
            URL(APIClient.baseUrl + DEFAULT_ROUTE + "/$checklistUuid" + SET_AS_COMPLETED),
            success,
            error,
            jsonBody = params
        )
        request.authToken = token

        coroutineScope.runBackgroundJob(
            request,
            SimpleResponse::class.java
        )
    }

    fun generateImageUrl(
        coroutineScope: CoroutineScope,
        token: String,
        extension: String,
        success: resultSuccess,
        error: resultError
    ) {
        val request = URLRequest(
            HttpMethod.GET,
            URL(APIClient.baseUrl + DEFAULT_ROUTE + GENERATE_IMG_URL + "/$extension"),
            success,
            error
        )
        request.authToken = token

        coroutineScope.runBackgroundJob(
            request,
            GeneratePhotoUrlResponse::class.java
        )
    }

    fun generateAttachmentUrl(
        coroutineScope: CoroutineScope,
        token: String,
        fileName: String,
        success: resultSuccess,
        error: resultError
    ) {
        val request = URLRequest(
            HttpMethod.GET,
            URL(APIClient.baseUrl + DEFAULT_ROUTE + GENERATE_ATTACHMENT_URL + "/" + URLEncoder.encode(fileName, "UTF-8").replace("+", "%20")),
            success,
            error
        )
        request.authToken = token

        coroutineScope.runBackgroundJob(
            request,
            GenerateS3AttachmentUrlResponse::class.java
        )
    }

    fun createNewChecklist(
        coroutineScope: CoroutineScope,
        token: String,
        payload: ChecklistPayload,
        success: resultSuccess,
        error: resultError
    ) {
        val params = ObjectSerializerHelper.objectToString(payload, ChecklistPayload::class.java)
        val request = URLRequest(
            HttpMethod.POST,
            URL(APIClient.baseUrl + DEFAULT_ROUTE),
            success,
            error,
            jsonBody = params
        )
        request.authToken = token

        coroutineScope.runBackgroundJob(
            request,
            SimpleResponse::class.java
        )
    }

    fun editChecklist(
        coroutineScope: CoroutineScope,
        token: String,
        checklistUuid: String,
        payload: ChecklistPayload,
        success: resultSuccess,
        error: resultError
    ) {
        val params = ObjectSerializerHelper.objectToString(payload, ChecklistPayload::class.java)
        val request = URLRequest(
            HttpMethod.PUT,
            URL(APIClient.baseUrl + DEFAULT_ROUTE + "/$checklistUuid"),
            success,
            error,
            jsonBody = params
        )
        request.authToken = token

        coroutineScope.runBackgroundJob(
            request,
            ChecklistCreateUpdateResponse::class.java
        )
    }

    fun deleteChecklist(
        coroutineScope: CoroutineScope,
        token: String,
        checklistUuid: String,
        success: resultSuccess,
        error: resultError
    ) {
        val request = URLRequest(
            HttpMethod.DELETE,
            URL(APIClient.baseUrl + DEFAULT_ROUTE + "/$checklistUuid"),
            success,
            error
        )
        request.authToken = token

        coroutineScope.runBackgroundJob(
            request,
            SimpleResponse::class.java
        )
    }

    fun fetchChecklist(
        coroutineScope: CoroutineScope,
        token: String,
        checklistUuid: String,
        success: resultSuccess,
        error: resultError
    ) {
        val request = URLRequest(
            HttpMethod.GET,
            URL(APIClient.baseUrl + DEFAULT_ROUTE + "/$checklistUuid"),
            success,
            error
        )
        request.authToken = token

        coroutineScope.runBackgroundJob(
            request,
            ChecklistCreateUpdateResponse::class.java
        )
    }

    fun updateChecklistReminder(
        coroutineScope: CoroutineScope,
        token: String,
        checklistUuid: String,
        payload: ChecklistUpdateReminderPayload,
        success: resultSuccess,
        error: resultError
    ) {
        val params = ObjectSerializerHelper.objectToString(payload, ChecklistUpdateReminderPayload::class.java)
        val request = URLRequest(
            HttpMethod.PUT,
            URL(APIClient.baseUrl + DEFAULT_ROUTE + "/$checklistUuid$SET_REMINDER"),
            success,
            error,
            jsonBody = params
        )
        request.authToken = token

        coroutineScope.runBackgroundJob(
            request,
            SimpleResponse::class.java
        )
    }
}
