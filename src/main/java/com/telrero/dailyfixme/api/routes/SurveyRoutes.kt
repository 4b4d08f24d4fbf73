/*
 * Holds the currently offered survey and runs the network calls and local bookkeeping that decide
 * when it is shown. A fetch stores the returned survey in memory and in shared preferences, and
 * clears the saved last-shown time when the survey differs from the saved one. The UI then calls
 * showSurvey to check the page and elapsed time, and markAsShown to record a display. Submitting
 * answers clears the in-memory survey and both preference entries. The presented and dismiss calls
 * only notify the server.
 */
package com.telrero.dailyfixme.api.routes

import com.telrero.dailyfixme.api.APIClient
import com.telrero.dailyfixme.api.enums.HttpMethod
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.utils.runBackgroundJob
import com.telrero.dailyfixme.api.utils.URLRequest
import com.telrero.dailyfixme.enums.SurveyFrequency
import com.telrero.dailyfixme.enums.SurveyPage
import com.telrero.dailyfixme.helpers.ObjectSerializerHelper
import com.telrero.dailyfixme.models.Survey
import com.telrero.dailyfixme.models.SurveyAnswer
import com.telrero.dailyfixme.models.SurveyAnswerRequest
import com.telrero.dailyfixme.models.SurveyAnswerResponse
import com.telrero.dailyfixme.models.SurveyListResponse
import com.telrero.dailyfixme.models.SurveyResponse
import com.telrero.dailyfixme.utils.Lg
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.SharedPrefUtil

import java.net.URL

import kotlinx.coroutines.CoroutineScope

object SurveyRoutes {
    private const val DEFAULT_ROUTE = "/survey"

    // POST
    // No Query Params
    private const val POST_DISMISS_SURVEY_FOREVER = "$DEFAULT_ROUTE/dismissForever/"

    // GET
    // No Query Params
    private const val GET_CURRENTLY_AVAILABLE_SURVEY = "$DEFAULT_ROUTE/getCurrentlyAvailableSurvey"

    // POST
    // No Query Params
    private const val POST_SURVEY_RESPONSE = "$DEFAULT_ROUTE/responseSubmitted/"

    // GET
    private const val ACTIVE_SURVEY = "$DEFAULT_ROUTE/active"

    // GET
    // No Query Params
    private const val GET_SURVEY_PRESENTED = "$DEFAULT_ROUTE/presented/"

    // PREF CONSTANTS
    private const val PREF_SAVED_SURVEY = "SavedSurvey"
    /**
     * Preference keys that persist across launches: the serialized survey last seen and the
     * epoch-millis time it was last displayed.
     */
    private const val PREF_SURVEY_LAST_SHOWN_TIME = "SurveyLastShownTime"

    /**
     * In-memory survey, set only by a successful fetch and cleared after answers are submitted;
     * null makes showSurvey return false.
     */
    var survey: Survey? = null
    /**
     * The JVM name differs from the property's generated getSurvey accessor, so the two signatures
     * do not clash.
     */
    @JvmName("surveyValue") fun getSurvey() = survey

    /**
     * Errors are dropped, and success fires only when the server returns a non-null survey.
     */
    fun fetchCurrentlyAvailableSurvey(coroutineScope: CoroutineScope, token: String, success: (Survey) -> Unit) {
        URLRequest(
            httpMethod = HttpMethod.GET,
            url = URL("${APIClient.baseUrl}$GET_CURRENTLY_AVAILABLE_SURVEY"),
            success = {
                onCurrentlyAvailableSurveyFetched(it, success)
            },
            error = {

            }
        ).also {
            // The token must be set on the request before the job runs, since the job sends
            // whatever request it is given.
            it.authToken = token
            runBackgroundJob(coroutineScope, it, SurveyResponse::class.java)
        }
    }

    /**
     * success receives null if the parsed response is not a SurveyListResponse.
     */
    fun getActiveSurvey(coroutineScope: CoroutineScope, token: String, success: (List<Survey>?) -> Unit, error: (DfmErrorResponse) -> Unit){
        URLRequest(
                httpMethod = HttpMethod.GET,
                url = URL("${APIClient.baseUrl}$ACTIVE_SURVEY"),
                success = {
                    val surveyResponse = it as? SurveyListResponse
                    success (surveyResponse?.surveys)
                },
                error = {
                    error(it)
                }
        ).also {
            it.authToken = token
            runBackgroundJob(coroutineScope, it, SurveyListResponse::class.java)
        }
    }

    /**
     * Returns silently if the response is of another type or has no survey, so the caller's
     * callback never runs.
     */
    private fun onCurrentlyAvailableSurveyFetched(response: DfmApiResponse, success: (Survey) -> Unit){
        val surveysResponseObject = response as? SurveyResponse ?: return

        if (surveysResponseObject.survey != null) {
            val surveyObject = surveysResponseObject.survey!!
            this.survey = surveyObject

            // A different survey resets the last-shown time
            val surveyObjStr = ObjectSerializerHelper.objectToString(surveyObject, Survey::class.java)
            // Compares serialized forms. Refetching the same survey keeps its last-shown time, so
            // the frequency gate still applies. A changed survey loses it, so showSurvey treats it
            // as never shown.
            if (surveyObjStr != SharedPrefUtil.loadString(PREF_SAVED_SURVEY)) {
                SharedPrefUtil.saveObject(surveyObject, Survey::class.java, "SavedSurvey")
                SharedPrefUtil.remove(PREF_SURVEY_LAST_SHOWN_TIME)
            }
            success(surveyObject)
        }
    }

    /**
     * Does nothing, and calls neither callback, when no profile login token exists. On success the
     * survey state is cleared before the caller is told.
     */
    fun postSurveyResponse(coroutineScope: CoroutineScope, surveyUuid: String, answers: List<SurveyAnswer>, success: (DfmApiResponse) -> Unit, error: (DfmErrorResponse) -> Unit){
        val surveyAnswerRequest = SurveyAnswerRequest(answers)
        val body = ObjectSerializerHelper.objectToString(surveyAnswerRequest, SurveyAnswerRequest::class.java)

        ProfileUtil.profile?.loginToken?.let {
            URLRequest(
                httpMethod = HttpMethod.POST,
                url = URL("${APIClient.baseUrl}$POST_SURVEY_RESPONSE$surveyUuid"),
                success = {
                    clearSurvey()
                    success(it)
                },
                error = {
                    error(it)
                },
                jsonBody = body
            ).also { request ->
                request.authToken = it
                runBackgroundJob(coroutineScope, request, SurveyAnswerResponse::class.java)
            }
        }
    }

    /**
     * Reports only; success is ignored and errors are just logged. Void means no response body is
     * expected.
     */
    fun surveyPresented(coroutineScope: CoroutineScope, surveyUuid: String){
        ProfileUtil.profile?.loginToken?.let {
            URLRequest(
                    httpMethod = HttpMethod.GET,
                    url = URL("${APIClient.baseUrl}$GET_SURVEY_PRESENTED$surveyUuid"),
                    success = {

                    },
                    error = {
                        Lg.d("surveyPresented: error= ${it.errorMessage}")
                    }
            ).also { request ->
                request.authToken = it
                runBackgroundJob(coroutineScope, request, Void::class.java)
            }
        }
    }

    /**
     * Only the server is told, and the local survey and preferences stay as they are.
     */
    fun dismissSurveyForever(coroutineScope: CoroutineScope, surveyUuid: String){
        ProfileUtil.profile?.loginToken?.let {
            URLRequest(
                    httpMethod = HttpMethod.POST,
                    url = URL("${APIClient.baseUrl}$POST_DISMISS_SURVEY_FOREVER$surveyUuid"),
                    success = {

                    },
                    error = {
                        Lg.d("surveyPresented: error= ${it.errorMessage}")
                    }
            ).also { request ->
                request.authToken = it
                runBackgroundJob(coroutineScope, request, Void::class.java)
            }
        }
    }

    /**
     * True only if a survey is loaded, its showIn maps to the given page, and more than its
     * frequency delay has passed. With no saved time, lastShownTime is 0 and the duration is the
     * full epoch millis, so any realistic delay passes. If delayInMillis were 60000 and the survey
     * was shown 1000 ms ago, it returns false.
     */
    fun showSurvey(page: SurveyPage): Boolean {
        if (survey == null) {
            return false
        }

        val lastShownTime = SharedPrefUtil.loadLong(PREF_SURVEY_LAST_SHOWN_TIME) ?: 0
        val duration = System.currentTimeMillis() - lastShownTime

        val frequency = SurveyFrequency.find(survey!!.showFrequency)
        val surveyPage = SurveyPage.find(survey!!.showIn)
        return duration > frequency.delayInMillis && surveyPage == page
    }

    /**
     * Makes the next showSurvey call behave as if the survey had never been displayed.
     */
    fun deleteSurveyLastShownTime(){
        SharedPrefUtil.remove(PREF_SURVEY_LAST_SHOWN_TIME)
    }

    /**
     * Starts the frequency delay that showSurvey measures against.
     */
    fun markAsShown(){
        SharedPrefUtil.save(System.currentTimeMillis(), PREF_SURVEY_LAST_SHOWN_TIME)
    }

    /**
     * Also drops the saved survey, so a later fetch of any survey counts as new and resets the
     * last-shown time.
     */
    private fun clearSurvey(){
        survey = null
        SharedPrefUtil.remove(PREF_SAVED_SURVEY)
        SharedPrefUtil.remove(PREF_SURVEY_LAST_SHOWN_TIME)
    }
}
