/*
 * Runs one widget-driven API request in the background and reports its outcome to the
 * goals-and-habits widgets. The input data carries the widget IDs, a request-type ordinal and
 * per-request parameters. After an optional foreground promotion and a profile check, the worker
 * suspends on a callback-style route call and then broadcasts a result code through notifyWidgets.
 * Every path returns Result.success(), so a failed call reaches the widgets only as
 * CHECK_IN_FAILED in the broadcast.
 */
package com.telrero.dailyfixme.worker

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.work.WorkerParameters
import com.telrero.dailyfixme.DfmAppWidgetHabitsAndGoals
import com.telrero.dailyfixme.HabitCheckIntent
import com.telrero.dailyfixme.WidgetAPIRequest
import com.telrero.dailyfixme.WidgetUpdate
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.GoalsHabitsCheckInResponse
import com.telrero.dailyfixme.api.responses.SimpleResponse
import com.telrero.dailyfixme.api.routes.CheckInRoutes
import com.telrero.dailyfixme.api.routes.GoalRoutes
import com.telrero.dailyfixme.api.routes.HabitsRoutes
import com.telrero.dailyfixme.api.routes.MoodRoutes
import com.telrero.dailyfixme.api.routes.TeamGoalRoutes
import com.telrero.dailyfixme.models.Employee
import com.telrero.dailyfixme.utils.Lg
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.SharedPrefUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class WidgetGoalsAndHabitsWorker(
		appContext: Context,
		workerParams: WorkerParameters
) : WidgetWorker(appContext, workerParams) {

	override val notificationId = 32
	override val channelId = "GoalsAndHabitsWidgetUpdate"
	override val channelName = "Goals and Habits Widgets updating"

	override suspend fun doWork() = withContext(Dispatchers.Default) {

		if (shouldSetForeground()) {
			try {
				// Promotion can be refused with IllegalStateException. Catching it lets the
				// request run as ordinary background work instead of failing the worker.
				setForeground( getForegroundInfo() )
			}
			catch (e: IllegalStateException) {
				Lg.d("The platform blocked a request to run in the foreground")
			}
		}

		// Get the set of widget IDs we need to update
		val widgetIds = inputData.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS) ?: return@withContext Result.success()


		//  If we are not logged in, we should not proceed
		val employee: Employee? = ProfileUtil.forceLoadProfile(applicationContext)
		// Without a profile there is no login token, so widgets get NOT_LOGGED_IN and no request
		// is made.
		if (employee == null) {
			notifyWidgets(WidgetUpdate.NOT_LOGGED_IN, null, widgetIds, null)
			return@withContext Result.success()
		}
		// This shared flag is set only after login is confirmed and before the request starts.
		SharedPrefUtil.save(true, "WidgetGoalHabitIsLoading")


		//  Make the appropriate API request
		val requestType = inputData.getInt("ApiRequestType", -1)
		// A missing key gives -1. Any result that matches no branch below falls into the empty
		// else branch, so no broadcast is sent.
		val apiRequestType = WidgetAPIRequest.getFromOrdinal(requestType)
		when (apiRequestType) {
			WidgetAPIRequest.GET_CHECK_INS -> {
				// suspendCoroutine turns the route's callbacks into a value, and each callback
				// resumes it once. A success body that is not a GoalsHabitsCheckInResponse resumes
				// with null, the same as a failure.
				val checkInResponse = suspendCoroutine<GoalsHabitsCheckInResponse?> { continuation ->
					val success = { response: DfmApiResponse ->
						val checkInResp = response as? GoalsHabitsCheckInResponse
						if (checkInResp != null) {
							// The response is cached before the coroutine resumes, so it is stored
							// before the widgets are notified.
							DfmAppWidgetHabitsAndGoals.saveAsLatestCheckInDetails(checkInResp)
						}
						continuation.resume(checkInResp)
					}
					val fail = { _: DfmErrorResponse -> continuation.resume(null) }
					CheckInRoutes.getCheckIns(
							this@withContext,
							employee.loginToken,
							success,
							fail
					)
				}
				// A null response maps to CHECK_IN_FAILED. Only a non-null one is sent as
				// DISPLAY_CHECK_INS with the response attached.
				val updateType = getUpdateType(checkInResponse != null, WidgetUpdate.DISPLAY_CHECK_INS)
				notifyWidgets(updateType, checkInResponse, widgetIds, null)
			}
			WidgetAPIRequest.CHECK_IN_MOOD -> {
				// A missing mood ends the work with success and without notifying the widgets. The
				// same holds for the UUID reads below.
				val mood = inputData.getString("ApiParamMood") ?: return@withContext Result.success()
				// Only a SimpleResponse with isSuccess == false counts as failure. Any other
				// success body, or a null flag, counts as success.
				val success = suspendCoroutine<Boolean> { continuation ->
					MoodRoutes.moodCheckIn(
							mood,
							this@withContext,
							{ continuation.resume((it as? SimpleResponse)?.isSuccess != false) },
							{ continuation.resume(false) }
					)
				}
				val updateType = getUpdateType(success, WidgetUpdate.MOOD_CHECK_IN_SUCCESS)
				notifyWidgets(updateType, null, widgetIds, null)
			}
			WidgetAPIRequest.CHECK_IN_HABIT -> {
				val habitId = inputData.getString("ApiParamUuid") ?: return@withContext Result.success()
				// If the flag is absent, the default true treats the call as a check-in rather
				// than an uncheck.
				val isChecked = inputData.getBoolean("ApiParamHabitIsChecked", true)
				val checkInResponse = suspendCoroutine<Boolean> { continuation ->
					HabitsRoutes.checkInHabit(
							habitId,
							isChecked,
							this@withContext,
							{ continuation.resume((it as? SimpleResponse)?.isSuccess != false) },
							{ continuation.resume(false) }
					)
				}
				val updateType = getUpdateType(checkInResponse, WidgetUpdate.HABIT_CHECK_IN_SUCCESS)
				// The action string follows isChecked even when the call failed, so receivers get
				// both the failure code and the intended direction.
				val habitCheckIn = if (isChecked) { HabitCheckIntent.HABIT_CHECK_IN.action } else { HabitCheckIntent.HABIT_CHECK_IN_X.action }
				notifyWidgets(updateType, null, widgetIds, habitCheckIn, habitId)
			}
			WidgetAPIRequest.CHECK_IN_GOAL, WidgetAPIRequest.CHECK_IN_TEAM_GOAL -> {
				val goalId = inputData.getString("ApiParamUuid") ?: return@withContext Result.success()
				// Here any success callback means success, and the response body is not inspected.
				val success = suspendCoroutine<Boolean> { continuation ->
					val successCheck = { _: DfmApiResponse -> continuation.resume(true) }
					val fail = { _: DfmErrorResponse -> continuation.resume(false) }
					// One branch serves both goal kinds, and apiRequestType picks the route.
					if (WidgetAPIRequest.CHECK_IN_GOAL == apiRequestType) {
						GoalRoutes.completeGoal(this@withContext, goalId, successCheck, fail)
					} else {
						TeamGoalRoutes.completeTeamGoal(this@withContext, goalId, successCheck, fail)
					}
				}
				val updateType = getUpdateType(success, WidgetUpdate.GOAL_CHECK_IN_SUCCESS)
				notifyWidgets(updateType, null, widgetIds, null, goalId)
			}
			else -> {

			}
		}
		Result.success()
	}

	private fun getUpdateType(success: Boolean, successType: WidgetUpdate): WidgetUpdate {
		// For example, getUpdateType(false, MOOD_CHECK_IN_SUCCESS) returns CHECK_IN_FAILED, while
		// true returns MOOD_CHECK_IN_SUCCESS unchanged.
		return if (!success) WidgetUpdate.CHECK_IN_FAILED else successType
	}

	private fun notifyWidgets( widgetNotify: WidgetUpdate,
							   checkIn: GoalsHabitsCheckInResponse?,
							   widgetIds: IntArray,
							   habitCheckIn: String?,
							   checkedInUuid: String? = null
	) {

		//  Intent carrying the update result to the widgets
		val mIntent = Intent().apply {
			action = "com.telrero.dailyfixme.GoalsHabitsNotifyDataResult"
		}

		//  Stuff the results in a bundle and send them in the intent with the action string above
		val valueBundle = Bundle().apply {
			// Only the enum ordinal is sent, so receivers must decode it against the same
			// WidgetUpdate order.
			putInt("NotifyCode", widgetNotify.ordinal)
			checkIn?.let {
				putSerializable("NotifyGetCheckInResult", it)
			}
			habitCheckIn?.let {
				putString("NotifyHabitCheckInResult", it)
			}
			checkedInUuid?.let {
				putString("ApiParamUuid", it)
			}
			putIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
		}
		//  Broadcast it so the widgets update themselves
		mIntent.putExtra("WidgetDataBundle", valueBundle)
		// Receivers are resolved by the action string. The intent is then sent explicitly, with
		// its component set to each receiver in turn. If no receiver matches, nothing is sent.
		val resolveInfo = applicationContext.packageManager.queryBroadcastReceivers(mIntent, 0)
		for (info in resolveInfo) {
			val componentInfo = info.activityInfo
			mIntent.component = ComponentName(componentInfo.packageName, componentInfo.name)
			applicationContext.sendBroadcast(mIntent)
		}
	}
}
