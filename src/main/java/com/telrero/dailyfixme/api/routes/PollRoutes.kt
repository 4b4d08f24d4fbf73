/*
 * Builds authenticated HTTP requests for the poll endpoints and hands each to runBackgroundJob
 * together with the response class its reply should be parsed into. Every public method goes
 * through getRequest, which joins APIClient.baseUrl with a path under "/polls" and attaches the
 * stored profile's login token, or null when no profile is stored. Write calls encode their fields
 * as a URL query string with Uri.Builder and pass it as parms, while reads pass null. Results
 * reach callers through the success and error callbacks given to each method.
 */
package com.telrero.dailyfixme.api.routes

import android.net.Uri
import com.telrero.dailyfixme.api.APIClient
import com.telrero.dailyfixme.api.enums.HttpMethod
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.GeneratePhotoUrlResponse
import com.telrero.dailyfixme.api.responses.ParticipantResponse
import com.telrero.dailyfixme.api.responses.PollDetailResponse
import com.telrero.dailyfixme.api.responses.PollResponse
import com.telrero.dailyfixme.api.responses.SimpleResponse
import com.telrero.dailyfixme.api.utils.runBackgroundJob
import com.telrero.dailyfixme.api.utils.URLRequest
import com.telrero.dailyfixme.helpers.ObjectSerializerHelper
import com.telrero.dailyfixme.models.Employee
import com.telrero.dailyfixme.models.Poll
import com.telrero.dailyfixme.models.PollOptions
import com.telrero.dailyfixme.utils.ProfileUtil
import java.net.URL
import kotlinx.coroutines.CoroutineScope

object PollRoutes
{
    private const val DEFAULT = "/polls"
    // Sub-routes are built on DEFAULT, so VOTE becomes "/polls/vote" before getRequest prefixes
    // the base URL.
    private const val PARTICIPANTS = DEFAULT + "/participants"
    private const val UPLOAD_IMAGE = DEFAULT + "/generateImageUrl"
    private const val VOTE = DEFAULT + "/vote"

    fun getPolls(
        coroutineScope: CoroutineScope,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit)
    {
        runBackgroundJob(
            coroutineScope,
            getRequest(DEFAULT, success, error, null, HttpMethod.GET),
            PollResponse::class.java)
    }

    fun getParticipants(
        coroutineScope: CoroutineScope,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit)
    {
        runBackgroundJob(
            coroutineScope,
            getRequest(PARTICIPANTS, success, error, null, HttpMethod.GET),
            ParticipantResponse::class.java)
    }

    fun getGeneratedUrl(
        coroutineScope: CoroutineScope,
        extension: String,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit)
    {
        // The extension becomes a path segment as given, so "jpg" yields
        // "/polls/generateImageUrl/jpg".
        runBackgroundJob(
            coroutineScope,
            getRequest("$UPLOAD_IMAGE/$extension", success, error, null, HttpMethod.GET),
            GeneratePhotoUrlResponse::class.java)
    }

    fun getPollDetail(
        coroutineScope: CoroutineScope,
        uuid: String,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit)
    {
        runBackgroundJob(
            coroutineScope,
            getRequest("$DEFAULT/$uuid", success, error, null, HttpMethod.GET),
            PollDetailResponse::class.java)
    }

    fun getPollToEdit(
        uuid: String,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit)
    {
        getRequest("$DEFAULT/$uuid/edit", success, error, null, HttpMethod.GET)
    }

    fun addUpdatePoll(
        coroutineScope: CoroutineScope,
        poll: Poll,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit)
    {
        // A poll without a uuid has not been created on the server yet
        val created = poll.uuid.isEmpty()
        // Uri.Builder is used only to produce a percent-encoded query string; no scheme, host or
        // path is set.
        val builder = Uri.Builder()

        // The imageUrl key is left out entirely when the poll has no image, rather than being sent
        // empty.
        if (poll.imageUrl != null)
        {
            builder.appendQueryParameter("imageUrl", poll.imageUrl)
        }

        builder.appendQueryParameter("question", poll.question)

        // Options with empty text are dropped, so if every option is blank no "options" key is
        // sent at all.
        val options = poll.options.filter { po -> po.value.isNotEmpty() }

        if (options.isNotEmpty())
        {
            if (created)
            {
                // A poll without a uuid sends its options as a serialized list of plain strings.
                builder.appendQueryParameter("options", ObjectSerializerHelper.objectListToString(options.map { x -> x.value }, String::class.java))
            }
            else
            {
                // An existing poll sends each option as a PollOptions pairing its uuid with its
                // value, copied from the filtered list.
                builder.appendQueryParameter("options", ObjectSerializerHelper.objectListToString(options.map { po -> PollOptions(po.uuid, po.value) }, PollOptions::class.java))
            }
        }

        if (poll.participants.isNotEmpty())
        {
            builder.appendQueryParameter("participantUuids", ObjectSerializerHelper.objectListToString(poll.participants, String::class.java))
        }

        // Booleans go out as the strings "true" or "false".
        builder.appendQueryParameter("showPollResults", poll.showPollResults.toString())
        builder.appendQueryParameter("allEmployeesInPoll", poll.allEmployeesInPoll.toString())
        builder.appendQueryParameter("allClientsInPoll", poll.allClientsInPoll.toString())
        builder.appendQueryParameter("startsAt", poll.startsAt)
        builder.appendQueryParameter("endsAt", poll.endsAt)

        // The result is the encoded key=value pairs joined by "&", for example a question of
        // "Lunch?" appears as "question=Lunch%3F".
        val parms = builder.build().encodedQuery

        // New polls are POSTed to "/polls" and existing ones are PUT to "/polls/{uuid}", both
        // parsed as PollDetailResponse.
        val method = if (created) HttpMethod.POST else HttpMethod.PUT

        runBackgroundJob(
            coroutineScope,
            getRequest(if (created) DEFAULT else "$DEFAULT/${poll.uuid}", success, error, parms, method),
            PollDetailResponse::class.java)
    }

    fun vote(
        coroutineScope: CoroutineScope,
        pollUuid: String,
        pollOptionUuid: String,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit)
    {
        val builder = Uri.Builder()

        // Both ids travel in the query string, not the path, unlike retractVote, which puts the
        // poll uuid in the path.
        builder.appendQueryParameter("pollUuid", pollUuid)
        builder.appendQueryParameter("pollOptionUuid", pollOptionUuid)

        val parms = builder.build().encodedQuery

        runBackgroundJob(
            coroutineScope,
            getRequest(VOTE, success, error, parms, HttpMethod.POST),
            PollDetailResponse::class.java)
    }

    fun retractVote(
        coroutineScope: CoroutineScope,
        pollUuid: String,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit)
    {
        // The PUT carries no parameters; the poll is identified only by the path.
        runBackgroundJob(
            coroutineScope,
            getRequest("$DEFAULT/$pollUuid/retractVote", success, error, null, HttpMethod.PUT),
            PollDetailResponse::class.java)
    }

    fun delete(
        coroutineScope: CoroutineScope,
        pollUuid: String,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit)
    {
        // A delete reply is parsed as SimpleResponse rather than a poll type.
        runBackgroundJob(
            coroutineScope,
            getRequest("$DEFAULT/$pollUuid", success, error, null, HttpMethod.DELETE),
            SimpleResponse::class.java)
    }

    private fun getRequest(
        path: String,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit,
        parms: String?,
        method: HttpMethod): URLRequest
    {
        // The token is read fresh from ProfileUtil on every request, so a request built with no
        // stored profile carries a null authToken.
        val token: String?
        val profile: Employee? = ProfileUtil.getProfile()

        if (profile != null)
        {
            token = profile.loginToken
        }
        else
        {
            token = null
        }

        // The URL is formed by plain string concatenation, and the URL constructor throws
        // MalformedURLException if the result is not a valid URL.
        val request = URLRequest(method, URL(APIClient.baseUrl + path), success, error, parms)
        request.authToken = token

        return request
    }
}
