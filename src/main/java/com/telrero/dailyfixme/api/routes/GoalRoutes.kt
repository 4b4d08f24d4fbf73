/*
 * Builds authenticated HTTP requests for the goal endpoints and hands each to runBackgroundJob
 * with the response class it should be parsed into. Most public methods first read the login token
 * from ProfileUtil. When there is no profile or token, they return without sending anything, and
 * neither callback fires. getGoalsRequest and getPresetGoalRequest return the request instead of
 * running it, so the combined loader can run it alongside quote and team requests. Write calls
 * send their fields as a form-style body, built with Uri.Builder and taken from its encodedQuery.
 */
package com.telrero.dailyfixme.api.routes

import android.net.Uri
import com.telrero.dailyfixme.api.APIClient
import com.telrero.dailyfixme.api.enums.HttpMethod
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.GoalResponse
import com.telrero.dailyfixme.api.responses.GoalsResponse
import com.telrero.dailyfixme.api.responses.PresetGoalsResponse
import com.telrero.dailyfixme.api.responses.QuoteCategoriesResponse
import com.telrero.dailyfixme.api.responses.SimpleResponse
import com.telrero.dailyfixme.api.responses.TeamGoalResponse
import com.telrero.dailyfixme.api.utils.runBackgroundJob
import com.telrero.dailyfixme.api.utils.URLRequest
import com.telrero.dailyfixme.models.Goal
import com.telrero.dailyfixme.models.StatsAndAchievementResponse
import com.telrero.dailyfixme.utils.ProfileUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.net.URL

object GoalRoutes {
    private const val DEFAULT_ROUTE = "/goals"
    private const val PRESET_GOALS = "/presetGoals"
    private const val PRESET_SAVE_GOALS = "/presetGoals/acquireGoal"
    /**
     * The trailing slash lets the achievement id be appended directly, giving
     * "/goals/shareAchievement/<id>".
     */
    private const val SHARE_ACHIEVEMENT = "/shareAchievement/"
    /**
     * Appended after DEFAULT_ROUTE, so the full path is "/goals/statsAndAchievements".
     */
    private const val STATS_ACHIEVEMENTS = "/statsAndAchievements"
    private const val REOPEN_ROUTE = "/goals/reopen"
    private const val COMPLETE_ROUTE = "/goals/complete"
    private const val STATS_ROUTE = "/goals/complete"

    /**
     * Builds four requests, runs them one after another, and then calls the callback exactly once.
     * Every error lambda writes the same errorResponse. If more than one request fails, the last
     * failure in run order (quote, goals, preset, team) is the one reported. Any error discards
     * all successful results, so the caller gets either all four responses or only the error.
     */
    fun getGoalsQuoteCategoriesPresetAndTeamGoals(
        coroutineScope: CoroutineScope,
        callback: (QuoteCategoriesResponse?, GoalsResponse?, PresetGoalsResponse?, TeamGoalResponse?, DfmErrorResponse?) -> Unit
    ) {
        // These locals are captured and written by the request lambdas, and they are read only
        // after all four jobs have been joined.
        var quoteResponse: QuoteCategoriesResponse? = null
        var goalsResponse: GoalsResponse? = null
        var presetGoalsResponse: PresetGoalsResponse? = null
        var teamGoalResponse: TeamGoalResponse? = null
        var errorResponse: DfmErrorResponse? = null
        ProfileUtil.getProfile()?.loginToken?.let { token ->
            coroutineScope.launch {
                // The safe cast leaves goalsResponse null if the success payload is some other
                // type, rather than throwing.
                val getGoalsReq = getGoalsRequest({
                    goalsResponse = it as? GoalsResponse
                }, {
                    errorResponse = it
                })
                val getQuoteCategoriesReq = QuoteRoutes.getQuoteCategoryRequest(token, {
                    quoteResponse = it as? QuoteCategoriesResponse
                }, {
                    errorResponse = it
                })
                val getCommunityGoalReq = getPresetGoalRequest({
                    presetGoalsResponse = it as? PresetGoalsResponse
                }, {
                    errorResponse = it
                })
                val getTeamGoalReq = TeamGoalRoutes.getTeamGoalReq({
                    teamGoalResponse = it as? TeamGoalResponse
                }, {
                    errorResponse = it
                })

                // Joining each job before starting the next serialises the calls. Quote categories
                // run first even though they are built second, and that run order decides which
                // error survives.
                runBackgroundJob(coroutineScope, getQuoteCategoriesReq, QuoteCategoriesResponse::class.java).join()
                runBackgroundJob(coroutineScope, getGoalsReq, GoalsResponse::class.java).join()
                runBackgroundJob(coroutineScope, getCommunityGoalReq, PresetGoalsResponse::class.java).join()
                runBackgroundJob(coroutineScope, getTeamGoalReq, TeamGoalResponse::class.java).join()

                // On the error path all four data arguments are null, even for requests that
                // succeeded.
                errorResponse?.let {
                    callback(null, null, null, null, it)
                } ?: run {
                    callback(quoteResponse, goalsResponse, presetGoalsResponse, teamGoalResponse, null)
                }

            }
        }
    }

    /**
     * Unlike the guarded methods, this still builds the request when there is no token, and it
     * leaves authToken null.
     */
    internal fun getGoalsRequest(success: Callback, error: ServerErrorCallback): URLRequest {
        val authToken = ProfileUtil.getProfile()?.loginToken
        val urlRequest = URLRequest(HttpMethod.GET, URL("${APIClient.baseUrl}$DEFAULT_ROUTE"), success, error)
        urlRequest.authToken = authToken
        return urlRequest
    }

    /**
     * The job is fire-and-forget and is not returned. Note that the error callback comes before
     * the success callback here, unlike in the sibling methods, so positional callers must follow
     * this order.
     */
    fun getGoals(coroutineScope: CoroutineScope, error: ServerErrorCallback, success: Callback) {
        val getGoalsReq = getGoalsRequest(success, error)
        runBackgroundJob(coroutineScope, getGoalsReq, GoalsResponse::class.java)
    }

    /**
     * Fetches one goal from "/goals/<uuid>" and parses the result as a GoalResponse.
     */
    fun getGoal(coroutineScope: CoroutineScope, uuid: String, success: Callback, error: ServerErrorCallback) {
        ProfileUtil.getProfile()?.loginToken?.let { token ->
            val request = URLRequest(HttpMethod.GET, URL("${APIClient.baseUrl}$DEFAULT_ROUTE/$uuid"), success, error)
            request.authToken = token
            runBackgroundJob(coroutineScope, request, GoalResponse::class.java)
        }
    }

    /**
     * Requests "/presetGoals/getFromCategory" without any category parameter, and leaves authToken
     * null if there is no token.
     */
    fun getPresetGoalRequest(success: Callback, error: ServerErrorCallback): URLRequest {
        val authToken = ProfileUtil.getProfile()?.loginToken
        return URLRequest(HttpMethod.GET, URL("${APIClient.baseUrl}${PRESET_GOALS}/getFromCategory"), success, error).apply {
            this.authToken = authToken
        }
    }

    /**
     * Sends the goal's uuid as presetUuid, together with startDate, as an encoded body such as
     * "presetUuid=<uuid>&startDate=<start>". reward and finishDate are added only when they are
     * non-empty. encodedQuery percent-encodes the values, so a space in the reward is sent as %20.
     */
    fun savePresetGoal(coroutineScope: CoroutineScope, goal: Goal, success: Callback, error: ServerErrorCallback){
        val uri = Uri.Builder()
        uri.appendQueryParameter("presetUuid", goal.uuid)
        uri.appendQueryParameter("startDate", goal.startDate)

        // isNullOrEmpty skips both null and "", so the server receives no key at all for a blank
        // field.
        if (!goal.reward.isNullOrEmpty()) {uri.appendQueryParameter("reward", goal.reward)}
        if (!goal.finishDate.isNullOrEmpty()) {uri.appendQueryParameter("finishDate", goal.finishDate)}

        ProfileUtil.getProfile()?.loginToken?.let { token ->
            val request = URLRequest(HttpMethod.POST, URL("${APIClient.baseUrl}$PRESET_SAVE_GOALS"), success, error, uri.build().encodedQuery)
            request.authToken = token
            runBackgroundJob(coroutineScope, request, GoalResponse::class.java)
        }
    }

    /**
     * GETs the combined stats route and parses the reply as StatsAndAchievementResponse, a type
     * from the models package rather than the responses package.
     */
    fun getGoalStatsAndAchievement(coroutineScope: CoroutineScope, success: Callback, error: ServerErrorCallback){
        ProfileUtil.getProfile()?.loginToken?.let { token ->
            val request = URLRequest(HttpMethod.GET, URL("${APIClient.baseUrl}$DEFAULT_ROUTE$STATS_ACHIEVEMENTS"), success, error)
            request.authToken = token
            runBackgroundJob(coroutineScope, request, StatsAndAchievementResponse::class.java)
        }
    }

    /**
     * Uses the token passed in by the caller instead of reading ProfileUtil, and does not check
     * it, so a null token is sent as given.
     */
    fun shareAchievement(coroutineScope: CoroutineScope, authToken:String?, achievementId: String, success: Callback, error: ServerErrorCallback){
        val request = URLRequest(HttpMethod.PUT, URL("${APIClient.baseUrl}$DEFAULT_ROUTE$SHARE_ACHIEVEMENT$achievementId"), success, error)
        request.authToken = authToken
        runBackgroundJob(coroutineScope, request, SimpleResponse::class.java)
    }

    /**
     * POSTs to "/goals". title and startDate are always appended, while body, reward and
     * finishDate are appended only when non-empty.
     */
    fun saveGoal(coroutineScope: CoroutineScope, goal: Goal, success: Callback, error: ServerErrorCallback) {
        val uri = Uri.Builder()
        uri.appendQueryParameter("title", goal.title)
        uri.appendQueryParameter("startDate", goal.startDate)

        if (!goal.body.isNullOrEmpty()) {uri.appendQueryParameter("body", goal.body)}
        if (!goal.reward.isNullOrEmpty()) {uri.appendQueryParameter("reward", goal.reward)}
        if (!goal.finishDate.isNullOrEmpty()) {uri.appendQueryParameter("finishDate", goal.finishDate)}

        ProfileUtil.getProfile()?.loginToken?.let { token ->
            val request = URLRequest(HttpMethod.POST, URL("${APIClient.baseUrl}$DEFAULT_ROUTE"), success, error, uri.build().encodedQuery)
            request.authToken = token
            runBackgroundJob(coroutineScope, request, GoalResponse::class.java)
        }
    }

    /**
     * Builds the same parameters as saveGoal, but sends them with PUT to "/goals/<uuid>", using
     * the uuid taken from the goal itself.
     */
    fun updateGoal(coroutineScope: CoroutineScope, goal: Goal, success: Callback, error: ServerErrorCallback) {
        val uri = Uri.Builder()
        uri.appendQueryParameter("title", goal.title)
        uri.appendQueryParameter("startDate", goal.startDate)
        if (!goal.body.isNullOrEmpty()) {uri.appendQueryParameter("body", goal.body)}
        if (!goal.reward.isNullOrEmpty()) {uri.appendQueryParameter("reward", goal.reward)}
        if (!goal.finishDate.isNullOrEmpty()) {uri.appendQueryParameter("finishDate", goal.finishDate)}

        ProfileUtil.getProfile()?.loginToken?.let { token ->
            val request = URLRequest(HttpMethod.PUT, URL("${APIClient.baseUrl}$DEFAULT_ROUTE/${goal.uuid}"), success, error, uri.build().encodedQuery)
            request.authToken = token
            runBackgroundJob(coroutineScope, request, GoalResponse::class.java)
        }
    }

    /**
     * PUTs to "/goals/complete/<uuid>" with no body, and parses the reply as a SimpleResponse.
     */
    fun completeGoal(coroutineScope: CoroutineScope, uuid: String, success: Callback, error: ServerErrorCallback) {
        ProfileUtil.getProfile()?.loginToken?.let { token ->
            val request = URLRequest(HttpMethod.PUT, URL("${APIClient.baseUrl}$COMPLETE_ROUTE/$uuid"), success, error)
            request.authToken = token
            runBackgroundJob(coroutineScope, request, SimpleResponse::class.java)
        }
    }

    /**
     * Sends DELETE to the same "/goals/<uuid>" path that getGoal reads, and parses the reply as a
     * SimpleResponse.
     */
    fun deleteGoal(coroutineScope: CoroutineScope, uuid: String, success: Callback, error: ServerErrorCallback) {
        ProfileUtil.getProfile()?.loginToken?.let { token ->
            val request = URLRequest(HttpMethod.DELETE, URL("${APIClient.baseUrl}$DEFAULT_ROUTE/$uuid"), success, error)
            request.authToken = token
            runBackgroundJob(coroutineScope, request, SimpleResponse::class.java)
        }
    }
}
