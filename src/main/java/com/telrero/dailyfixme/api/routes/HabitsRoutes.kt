/*
 * Builds and starts the HTTP requests for the habits part of the API. Each public method of
 * HabitsRoutes turns its arguments into a route path and, where needed, a URL-encoded query
 * string, and passes them to the private getRequest helper. It then hands the resulting URLRequest
 * to runBackgroundJob along with the class the response should be read as. Results reach the
 * caller only through the success and error callbacks, and the public methods return nothing.
 * getHabitsMoodTrackerAndPreset is the one method that combines three requests, one of them built
 * by MoodRoutes.
 */
package com.telrero.dailyfixme.api.routes

import android.net.Uri
import com.telrero.dailyfixme.api.APIClient
import com.telrero.dailyfixme.api.enums.HttpMethod
import com.telrero.dailyfixme.api.errors.DfmApiError
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.GeneratePhotoUrlResponse
import com.telrero.dailyfixme.api.responses.MoodResponse
import com.telrero.dailyfixme.api.responses.SimpleResponse
import com.telrero.dailyfixme.api.utils.URLRequest
import com.telrero.dailyfixme.api.utils.runBackgroundJob
import com.telrero.dailyfixme.models.HabitDetailResponse
import com.telrero.dailyfixme.models.HabitResponse
import com.telrero.dailyfixme.models.HabitStatsAndAchievementResponse
import com.telrero.dailyfixme.models.NewHabit
import com.telrero.dailyfixme.models.PresetHabitResponse
import com.telrero.dailyfixme.utils.ProfileUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.net.URL

object HabitsRoutes {
    private const val DEFAULT_ROUTE = "/habits"
    private const val START = "/presetHabits/acquirePresetVariant"
    private const val CHECK_IN = "/habits/checkin"
    /**
     * This is a suffix, not a full route: pauseHabit appends it after /habits/{uuid}.
     */
    private const val PAUSE = "/togglePause"
    private const val PRESET = "/presetHabits"
    private const val HABIT_STATS_ACHIEVEMENTS = "/habits/statsAndAchievements"
    private const val GENERATE_IMAGE_URL = "/habits/generateImageUrl"
    private const val SHARE_ACHIEVEMENT = "/habits/shareAchievement"

    /**
     * Calls success once, with all three results, only when every request produced a value of the
     * expected type; otherwise it calls error once.
     */
    fun getHabitsMoodTrackerAndPreset(
        coroutineScope: CoroutineScope,
        error: (DfmErrorResponse) -> Unit,
        success: (habits: HabitResponse, presetHabits: PresetHabitResponse, mood: MoodResponse) -> Unit
    ) {
        coroutineScope.launch {
            // These locals are written from inside the request callbacks and read after the joins
            // below, so they are the only state shared between the three requests.
            var habits: HabitResponse? = null
            var presets: PresetHabitResponse? = null
            var mood: MoodResponse? = null
            // Each failing request overwrites this, so when several fail, the error from the last
            // one to fail is the one reported.
            var errorResponse: DfmErrorResponse? = null

            // The as? cast means a successful response of an unexpected type leaves habits null,
            // and the whole call then ends in error.
            val habitsReq = getRequest(
                route = DEFAULT_ROUTE,
                success = { habits = it as? HabitResponse },
                error = { errorResponse = it },
                method = HttpMethod.GET
            )

            val presetsReq = getRequest(
                route = PRESET,
                success = { presets = it as? PresetHabitResponse },
                error = { errorResponse = it },
                method = HttpMethod.GET
            )

            // This request is built by MoodRoutes rather than getRequest, so its route and token
            // handling are not set here.
            val moodReq = MoodRoutes.getMoodTrackerReq(
                success = { mood = it as? MoodResponse },
                error = { errorResponse = it }
            )

            // The requests run one after another, each waiting for the previous one to finish
            runBackgroundJob(coroutineScope, habitsReq, responseClass = HabitResponse::class.java).join()
            runBackgroundJob(coroutineScope, presetsReq, responseClass = PresetHabitResponse::class.java).join()
            // A failure in an earlier request does not stop the later ones; all three always run
            // before the check below.
            runBackgroundJob(coroutineScope, moodReq, responseClass = MoodResponse::class.java).join()

            // For example, if habits and presets succeed but mood fails, this check fails and
            // error receives the mood request's error.
            if (habits != null && presets != null && mood != null) {
                // The !! operators are needed because vars captured and changed by lambdas cannot
                // be smart-cast to non-null.
                success(habits!!, presets!!, mood!!)
                return@launch
            }

            // The fallback applies when no request reported an error but a value is still null,
            // such as a response that failed the type cast.
            error(errorResponse ?: DfmApiError("An unknown error occurred"))
        }
    }

    fun shareAchievement(
        coroutineScope: CoroutineScope,
        achievementId: String,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit
    ) {
        // The id goes into the path unencoded, so "abc" gives "/habits/shareAchievement/abc".
        val shareAchievement = getRequest(
           route = "$SHARE_ACHIEVEMENT/$achievementId",
            success = success,
            error = error,
            method =  HttpMethod.PUT
        )

        runBackgroundJob(coroutineScope, shareAchievement, responseClass = SimpleResponse::class.java)
    }

    fun checkInHabit(
        habitUuid: String,
        isCheckedIn: Boolean,
        coroutineScope: CoroutineScope,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit
    ) {
        // Uri.Builder is used only to encode the query; for example, encodedQuery gives
        // "habitUuid=abc&hasCheckedIn=true".
        val params = Uri.Builder()
            .appendQueryParameter("habitUuid", habitUuid)
            .appendQueryParameter("hasCheckedIn", isCheckedIn.toString())

        val checkIn = getRequest(
            route = CHECK_IN,
            success = success,
            error = error,
            query = params.build().encodedQuery,
            method =  HttpMethod.POST
        )

        runBackgroundJob(coroutineScope, checkIn, responseClass = SimpleResponse::class.java)
    }


    fun getGeneratedUrl(
        coroutineScope: CoroutineScope,
        extension: String,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit
    ) {
        // The extension becomes the last path segment, so "jpg" requests
        // "/habits/generateImageUrl/jpg".
        val request = getRequest(
            route = "${GENERATE_IMAGE_URL}/${extension}",
            success = success,
            error = error,
            method =  HttpMethod.GET
        )

        runBackgroundJob(coroutineScope, request, responseClass = GeneratePhotoUrlResponse::class.java)
    }

    fun pauseHabit(
        uuid: String,
        shouldPause: Boolean,
        coroutineScope: CoroutineScope,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit
    ) {
        val params = Uri.Builder()
            .appendQueryParameter("hasPaused", shouldPause.toString())
        // With uuid "42" and shouldPause false, this sends PUT "/habits/42/togglePause" with the
        // query "hasPaused=false".
        val getRequest = getRequest(
            route = "${DEFAULT_ROUTE}/${uuid}${PAUSE}",
            success = success,
            error = error,
            query = params.build().encodedQuery,
            method =  HttpMethod.PUT
        )

        runBackgroundJob(coroutineScope, getRequest, responseClass = SimpleResponse::class.java)
    }

    /**
     * Shares its route with getHabitByUuid; only the HTTP method tells the two apart.
     */
    fun deleteHabit(uuid: String, coroutineScope: CoroutineScope, success: (DfmApiResponse) -> Unit, error: (DfmErrorResponse) -> Unit){
        val getRequest = getRequest(
            route = "${DEFAULT_ROUTE}/${uuid}",
            success = success,
            error = error,
            method =  HttpMethod.DELETE
        )

        runBackgroundJob(coroutineScope, getRequest, responseClass = SimpleResponse::class.java)
    }


    fun getHabitByUuid(uuid: String, coroutineScope: CoroutineScope, success: (DfmApiResponse) -> Unit, error: (DfmErrorResponse) -> Unit){
        val getRequest = getRequest(
            route = "${DEFAULT_ROUTE}/${uuid}",
            success = success,
            error = error,
            method =  HttpMethod.GET
        )

        runBackgroundJob(coroutineScope, getRequest, responseClass = HabitDetailResponse::class.java)
    }

    fun startHabit(
        presetHabitVariantId: String,
        coroutineScope: CoroutineScope,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit
    ) {
        // The variant id is sent as a query parameter, while the route stays fixed.
        val params = Uri.Builder()
            .appendQueryParameter("presetHabitVariantUuid", presetHabitVariantId)

        val postRequest = getRequest(
            route = START,
            success = success,
            error = error,
            query = params.build().encodedQuery,
            method =  HttpMethod.POST
        )

        runBackgroundJob(coroutineScope, postRequest, responseClass = HabitDetailResponse::class.java)
    }

    fun statsAndAchievements(
        coroutineScope: CoroutineScope,
        success: (HabitStatsAndAchievementResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit
    ) {
        // The caller's success is wrapped so it receives the typed
        // HabitStatsAndAchievementResponse instead of the general DfmApiResponse.
        val getRequest = getRequest(
            route = HABIT_STATS_ACHIEVEMENTS,
            success = { onGetHabitStatsAchievements(it, success) },
            error = error,
            method =  HttpMethod.GET
        )

        runBackgroundJob(coroutineScope, getRequest, responseClass = HabitStatsAndAchievementResponse::class.java)
    }

    private fun onGetHabitStatsAchievements(
        result: DfmApiResponse,
        success: (HabitStatsAndAchievementResponse) -> Unit
    ) {
        // A result of any other type returns here without calling success or error.
        val response = result as? HabitStatsAndAchievementResponse ?: return
        success(response)
    }

    /**
     * When loadFromEdit is true, this sends PUT to /habits/{habit.uuid} to update an existing
     * habit; otherwise it sends POST to /habits to create one. Both send the same query.
     */
    fun saveHabit(
        coroutineScope: CoroutineScope,
        habit: NewHabit,
        loadFromEdit: Boolean = false,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit
    ) {
        val params = Uri.Builder()
        // Optional fields are appended only when non-null, so the server sees them as absent
        // rather than as the text "null".
        if (habit.presetHabitVariantUuid != null) {
            params.appendQueryParameter(
                "presetHabitVariantUuid",
                habit.presetHabitVariantUuid
            )
        }
        // These three fields are always sent, whatever the other fields hold.
        params.appendQueryParameter("type", habit.type)
            .appendQueryParameter("title", habit.title)
            .appendQueryParameter("motivationText", habit.motivationText)
        // Copying the value into a local lets the null check smart-cast it; toInt() makes it go
        // out as a whole number.
        val notificationDay = habit.notificationDay
        if (notificationDay != null) {
            params.appendQueryParameter(
                "notificationDay",
                notificationDay.toInt().toString()
            )
        }
        if (habit.notificationTime != null) {
            params.appendQueryParameter(
                "notificationTime",
                habit.notificationTime
            )
        }
        // This flag is always sent, as "true" or "false".
        params.appendQueryParameter(
            "notificationEnabled",
            habit.notificationEnabled.toString()
        )

        if (habit.imageUrl != null) {
            params.appendQueryParameter("imageUrl", habit.imageUrl)
        }

        val query = params.build().encodedQuery
        // habit.uuid is used only on the edit path, so new habits need no uuid.
        val postRequest = if (loadFromEdit) {
            getRequest(
                route = "${DEFAULT_ROUTE}/${habit.uuid}",
                success = success,
                error = error,
                query = query,
                method =  HttpMethod.PUT
            )

        } else {
            getRequest(
                route = DEFAULT_ROUTE,
                success = success,
                error = error,
                query = query,
                method =  HttpMethod.POST
            )
        }
        runBackgroundJob(coroutineScope, postRequest, responseClass = HabitDetailResponse::class.java)
    }

    /**
     * This is the single place where requests are assembled, so every route in this object shares
     * the same base URL and token handling.
     */
    private fun getRequest(
        route: String,
        success: (DfmApiResponse) -> Unit,
        error: (DfmErrorResponse) -> Unit,
        query: String? = null,
        method: HttpMethod
    ): URLRequest {
        // The token is read fresh on each call, so a request built before any profile is saved
        // carries a null token.
        val loginToken = ProfileUtil.getProfile()?.loginToken
        val request = URLRequest(
            httpMethod = method,
            url = URL(APIClient.getBaseUrl() + route),
            success = success,
            error = error,
            encodedParameters = query
        )
        // The token is set after construction, as a separate property on the request rather than a
        // constructor argument.
        request.authToken = loginToken
        return request
    }
}
