/*
 * Runs a home-screen widget that shows today's pending mood, habit and goal check-ins one at a
 * time and lets the user complete them from the widget. Shared state lives in SharedPreferences
 * under WidgetGoalHabit keys: the cached check-in response, the current page, the index within
 * that page, a loading flag and the last save time. These keys are not per widget id, so every
 * instance reads the same values. Button clicks come back to onReceive as package-prefixed
 * broadcasts, which enqueue background work tagged with a WidgetAPIRequest ordinal. That work
 * reports back through a GoalsHabitsNotifyDataResult broadcast carrying a WidgetUpdate code, and
 * the handler edits and saves the cached response before redrawing the instances.
 */
package com.telrero.dailyfixme

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.work.workDataOf
import com.telrero.dailyfixme.api.responses.GoalsHabitsCheckInResponse
import com.telrero.dailyfixme.enums.FragmentInstruction
import com.telrero.dailyfixme.scenes.container.LoggedOutContainerActivity
import com.telrero.dailyfixme.utils.ApplicationUtil
import com.telrero.dailyfixme.utils.GoalAndHabitWidgetHelper
import com.telrero.dailyfixme.utils.Lg
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.SharedPrefUtil
import com.telrero.dailyfixme.utils.WidgetPage
import java.util.Calendar

/**
 * Implementation of App Widget functionality.
 */
class DfmAppWidgetHabitsAndGoals : AppWidgetProvider(), GoalAndHabitWidgetHelper {

    /**
     * Runs for ACTION_APPWIDGET_UPDATE, which super.onReceive routes here. It decides whether a
     * fetch is needed, then redraws every given id from whatever is cached at this moment.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // The user counts as logged in whenever an active profile id exists.
        val isLoggedInWhenWidgetSwipedHome = ProfileUtil.getActiveProfileDbId() != null
        val latestWidgetGoalsHabitsCheckIns = getLatestWidgetGoalsHabitsCheckIns()
        // A missing timestamp becomes 0, and 0 is always at or before midnight, so a widget that
        // has never saved data is treated as stale.
        val lastWidgetUpdate = SharedPrefUtil.loadLong("WidgetGoalHabitLastUpdate") ?: 0L
        // Calculate timestamp for 12 A.M. of the current day
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val startOfDay = calendar.timeInMillis
        val isLoading = SharedPrefUtil.loadBoolean("WidgetGoalHabitIsLoading")
        // Example: last save yesterday at 23:00 and now 08:00 gives a lastWidgetUpdate below
        // startOfDay, so the cache is stale. A save at 07:30 today is not.
        val isPastUpdateTime = lastWidgetUpdate <= startOfDay
        // Because && binds tighter than ||, this fetches when the cache is from an earlier day, or
        // when nothing is cached and no fetch is marked loading. A stale cache always triggers a
        // fetch, even while loading.
        if (isLoggedInWhenWidgetSwipedHome && (isPastUpdateTime || latestWidgetGoalsHabitsCheckIns == null && !isLoading)) {
            if (isPastUpdateTime) {
                // A stale cache means the stored page and index point into yesterday's lists, so
                // they are cleared and the next display starts from the first check-in.
                resetPageAndIndex()
            }
            val workData = workDataOf(
                "appWidgetIds" to appWidgetIds,
                "ApiRequestType" to WidgetAPIRequest.GET_CHECK_INS.ordinal
            )
            enqueueCheckInWork(context, workData)
        }
        // isLoading was read before the enqueue above, so this draw reflects the state before it.
        // Fetched data arrives later through the data-result broadcast.
        val updateType = if (!isLoggedInWhenWidgetSwipedHome) {
            WidgetUpdate.NOT_LOGGED_IN
        } else {
            if (isLoading) WidgetUpdate.IS_LOADING else WidgetUpdate.DISPLAY_CHECK_INS
        }
        for (appWidgetId in appWidgetIds) {
            updateWidgetUI(context, appWidgetManager, appWidgetId, updateType, latestWidgetGoalsHabitsCheckIns)
        }
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        // The preference keys are shared by all instances, so deleting one instance clears the
        // cache for every instance. It also broadcasts the logged-out action, which redraws the
        // remaining ones as logged out.
        clearWidgetUpdateMemory()
        super.onDeleted(context, appWidgetIds)
    }

    override fun onDisabled(context: Context?) {
        clearWidgetUpdateMemory()
        super.onDisabled(context)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // super dispatches the standard widget actions to onUpdate, onDeleted and the others.
        // Those actions still reach the when below, where only options-changed has a branch.
        super.onReceive(context, intent)
        val thisPackageName = context.packageName
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val widgetIds = getWidgetIds(appWidgetManager, context)
        val views = RemoteViews(context.packageName, R.layout.dfm_app_widget_habits_and_goals)
        // This id is present only on click intents built by getPendingIntent. Notify broadcasts
        // carry none, so their branches loop over widgetIds instead.
        val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        val latestWidgetGoalsHabitsCheckIns = getLatestWidgetGoalsHabitsCheckIns()
        when (intent.action) {
            "com.telrero.dailyfixme.GoalsHabitsNotifyDataResult" -> {
                // This runs before the bundle check, so it runs even when the result arrives
                // without a bundle.
                updateLoadingState(false)
                val bundle = intent.getBundleExtra("WidgetDataBundle") ?: return
                // The sender must put NotifyCode as a WidgetUpdate ordinal. The -1 default is not
                // a valid index into entries, so the lookup throws when the code is missing.
                val widgetUpdate = WidgetUpdate.entries[bundle.getInt("NotifyCode", -1)]
                when (widgetUpdate) {
                    WidgetUpdate.NOT_LOGGED_IN, WidgetUpdate.API_CALL_FAILED -> {
                        for (id in widgetIds) {
                            updateWidgetUI(context, appWidgetManager, id, widgetUpdate, null)
                        }
                    }
                    WidgetUpdate.GOAL_CHECK_IN_SUCCESS, WidgetUpdate.HABIT_CHECK_IN_SUCCESS -> {
                        // This value is compared with HabitCheckIntent.HABIT_CHECK_IN.action later
                        // to tell a counted habit check-in apart from the other habit actions.
                        val uuidValueToRemove = bundle.getString("NotifyHabitCheckInResult")
                        handleGoalOrHabitCheckInSuccess(context, appWidgetManager, widgetIds, views,
                            widgetUpdate == WidgetUpdate.HABIT_CHECK_IN_SUCCESS, uuidValueToRemove, bundle.getString("ApiParamUuid"))
                    }
                    WidgetUpdate.CHECK_IN_FAILED -> Lg.d("CHECK_IN_FAILED")
                    WidgetUpdate.MOOD_CHECK_IN_SUCCESS -> {
                        if (latestWidgetGoalsHabitsCheckIns == null) return
                        // Any non-null moodToday makes totalCheckInsNeededForCurrentDay count mood
                        // as done. Each instance then moves forward from the MOOD page.
                        val updatedGoalsHabitsCheckIns = latestWidgetGoalsHabitsCheckIns.copy(moodToday = "hasValue") ?: return
                        saveAsLatestCheckInDetails(updatedGoalsHabitsCheckIns)
                        for (id in widgetIds) {
                            handleNavigation(context, appWidgetManager, id, WidgetPage.MOOD, true, updatedGoalsHabitsCheckIns)
                        }
                    }
                    WidgetUpdate.DISPLAY_CHECK_INS -> {
                        // API 33 and later use the typed getSerializable overload, and older
                        // versions cast the untyped result. A missing or wrong-typed value leaves
                        // the widget as it was.
                        val checkInDetails = if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                            bundle.getSerializable("NotifyGetCheckInResult", GoalsHabitsCheckInResponse::class.java)
                        } else {
                            bundle.getSerializable("NotifyGetCheckInResult") as? GoalsHabitsCheckInResponse
                        } ?: return
                        for (id in widgetIds) {
                            updateWidgetUI(context, appWidgetManager, id, WidgetUpdate.DISPLAY_CHECK_INS, checkInDetails)
                        }
                    }
                    else -> {}
                }
            }
            "com.telrero.dailyfixme.GoalsHabitsNotifyLoggedOut" -> {
                for (id in widgetIds) {
                    updateWidgetUI(context, appWidgetManager, id, WidgetUpdate.NOT_LOGGED_IN, null)
                }
            }
            "com.telrero.dailyfixme.GoalsHabitsNotifyReFetch" -> {
                // A refetch for every instance, requested through fetchLatestCheckIns. Unlike
                // onUpdate, it neither checks login nor resets the page.
                val workData = workDataOf(
                    "appWidgetIds" to widgetIds,
                    "ApiRequestType" to WidgetAPIRequest.GET_CHECK_INS.ordinal
                )
                enqueueCheckInWork(context, workData)
            }
            "$thisPackageName.ACTION_NAV_CLICK_BACK", "$thisPackageName.ACTION_NAV_CLICK_NEXT" -> {
                if (latestWidgetGoalsHabitsCheckIns == null) return
                // Get current page from SharedPreferences
                val currentPageOrdinal = SharedPrefUtil.loadInteger("WidgetGoalHabitPage") ?: return
                val navToNext = intent.action == "$thisPackageName.ACTION_NAV_CLICK_NEXT"
                // Only the clicked instance is redrawn, but the page it moves to is stored in the
                // shared preferences.
                handleNavigation(
                    context,
                    appWidgetManager,
                    appWidgetId,
                    WidgetPage.entries[currentPageOrdinal],
                    navToNext,
                    latestWidgetGoalsHabitsCheckIns
                )
            }
            "$thisPackageName.ACTION_GOAL_CLICK_COMPLETE" -> {
                if (latestWidgetGoalsHabitsCheckIns == null) return
                val currentIndex = getCurrentPageIndex() ?: return
                // The stored index may come from a longer list than the cached one, so
                // out-of-range clicks send nothing.
                if (latestWidgetGoalsHabitsCheckIns.availableGoals.count() > currentIndex) {
                    val goal = latestWidgetGoalsHabitsCheckIns.availableGoals[currentIndex]

                    // Team goals and personal goals use different request types.
                    val requestType = if (goal.isTeamGoal) {
                        WidgetAPIRequest.CHECK_IN_TEAM_GOAL.ordinal
                    } else {
                        WidgetAPIRequest.CHECK_IN_GOAL.ordinal
                    }
                    val workData =workDataOf(
                        "appWidgetIds" to intArrayOf(appWidgetId),
                        "ApiRequestType" to requestType,
                        "ApiParamUuid" to goal.uuid
                    )

                    enqueueCheckInWork(context, workData)
                }
            }
            AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED -> {
                for (id in widgetIds) {
                    updateWidgetUI(context, appWidgetManager, id, WidgetUpdate.DISPLAY_CHECK_INS, latestWidgetGoalsHabitsCheckIns)
                }
            }
            else -> {
                // Mood clicks are matched before the cached-data check, so a mood check-in can be
                // sent even with an empty cache. The API value is the enum name in lower case.
                for (checkIntent in MoodCheckIntent.entries) {
                    if ("$thisPackageName.${checkIntent.action}" == intent.action) {
                        val moodApiParameters = workDataOf(
                            "appWidgetIds" to intArrayOf(appWidgetId),
                            "ApiRequestType" to WidgetAPIRequest.CHECK_IN_MOOD.ordinal,
                            "ApiParamMood" to checkIntent.name.lowercase()
                        )
                        enqueueCheckInWork(context, moodApiParameters)
                        return
                    }
                }

                if (latestWidgetGoalsHabitsCheckIns == null) return
                for (checkIntent in HabitCheckIntent.entries) {
                    if ("$thisPackageName.${checkIntent.action}" == intent.action) {
                        val currentIndex = getCurrentPageIndex() ?: return
                        // Only HABIT_CHECK_IN sends true. Every other HabitCheckIntent entry sends
                        // false for the same habit.
                        val isHabitChecked = checkIntent == HabitCheckIntent.HABIT_CHECK_IN
                        if (latestWidgetGoalsHabitsCheckIns.availableHabits.count() > currentIndex) {
                            val workData = workDataOf(
                                "appWidgetIds" to intArrayOf(appWidgetId),
                                "ApiRequestType" to WidgetAPIRequest.CHECK_IN_HABIT.ordinal,
                                "ApiParamUuid" to latestWidgetGoalsHabitsCheckIns.availableHabits[currentIndex].uuid,
                                "ApiParamHabitIsChecked" to isHabitChecked
                            )
                            enqueueCheckInWork(context, workData)
                        }
                        // Returning after the first matching action means one click enqueues at
                        // most one request, even when the index was out of range.
                        return
                    }
                }
            }
        }
    }

    /**
     * Returns the ids of every placed instance of this provider, not only the one that triggered
     * the broadcast.
     */
    private fun getWidgetIds(appWidgetManager: AppWidgetManager, context: Context) =
        appWidgetManager.getAppWidgetIds(ComponentName(context, DfmAppWidgetHabitsAndGoals::class.java))

    /**
     * Applies a confirmed goal or habit check-in to the cached response without refetching: the
     * item is removed or its count is advanced, the result is saved, and each instance is redrawn
     * at the item that follows.
     */
    private fun handleGoalOrHabitCheckInSuccess(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
        views: RemoteViews,
        isHabit: Boolean,
        uuidValueToRemove: String?,
        checkedInUuid: String?
    ) {
        var latestWidgetGoalsHabitsCheckIns = getLatestWidgetGoalsHabitsCheckIns() ?: return
        // The user may have moved to another item before the result came, so the checked-in item
        // is found by its uuid rather than by the stored page index. One no longer listed is skipped.
        val currentCheckInIndex = (if (isHabit) latestWidgetGoalsHabitsCheckIns.availableHabits.map { it.uuid }
            else latestWidgetGoalsHabitsCheckIns.availableGoals.map { it.uuid }).indexOf(checkedInUuid).takeIf { it != -1 } ?: return
        val (updatedList, updatedGoalsHabitsCheckInResponse) = if (isHabit) {
            val checkInHabits = latestWidgetGoalsHabitsCheckIns.availableHabits.toMutableList()
            val checkInHabit = checkInHabits[currentCheckInIndex]
            // Example: a habit with frequency 3 and checkinCount 1 becomes count 2 and stays
            // listed. At count 2 the next check-in reaches 3 and removes it.
            if (checkInHabit.frequency > 1 && uuidValueToRemove == HabitCheckIntent.HABIT_CHECK_IN.action) {
                val updatedCount = checkInHabit.checkinCount + 1
                if (updatedCount == checkInHabit.frequency) {
                    checkInHabits.removeAt(currentCheckInIndex)
                } else {
                    checkInHabits[currentCheckInIndex] = checkInHabit.copy(checkinCount = updatedCount)
                }
            } else {
                // Single-frequency habits, and any habit action other than HABIT_CHECK_IN, remove
                // the habit for today.
                checkInHabits.removeAt(currentCheckInIndex)
            }
            checkInHabits to latestWidgetGoalsHabitsCheckIns.copy(availableHabits = checkInHabits)
        } else {
            val checkInGoals = latestWidgetGoalsHabitsCheckIns.availableGoals.toMutableList()
            // A goal check-in always removes the goal from today's list.
            checkInGoals.removeAt(currentCheckInIndex)
            checkInGoals to latestWidgetGoalsHabitsCheckIns.copy(availableGoals = checkInGoals)
        }
        latestWidgetGoalsHabitsCheckIns = updatedGoalsHabitsCheckInResponse
        // Saving also stamps the last-update time as now, so onUpdate will not see this cache as
        // stale until the next midnight.
        saveAsLatestCheckInDetails(latestWidgetGoalsHabitsCheckIns)
        val totalCheckInsCountDueForCurrentDay = totalCheckInsNeededForCurrentDay(latestWidgetGoalsHabitsCheckIns)
        for (appWidgetId in appWidgetIds) {
            // Example: habits [A, B, C] with C at index 2 checked in leaves [A, B]. Index 2 is
            // past the end, so the instance moves to the next page, or to all-done when nothing is
            // due.
            if (currentCheckInIndex > (if (isHabit) latestWidgetGoalsHabitsCheckIns.availableHabits
                else latestWidgetGoalsHabitsCheckIns.availableGoals).count() - 1) {
                if (totalCheckInsCountDueForCurrentDay == 0) {
                    updateWidgetUI(context, appWidgetManager, appWidgetId, WidgetUpdate.DISPLAY_CHECK_INS, latestWidgetGoalsHabitsCheckIns)
                } else {
                    handleNavigation(context, appWidgetManager, appWidgetId, if(isHabit) WidgetPage.HABIT else WidgetPage.GOAL,true, latestWidgetGoalsHabitsCheckIns)
                }
            } else {
                // The same index now holds the item that followed the removed one, or the same
                // habit with its updated count.
                showOnPageAtIndex(if(isHabit) WidgetPage.HABIT else WidgetPage.GOAL, currentCheckInIndex, views, appWidgetId, appWidgetManager, context, latestWidgetGoalsHabitsCheckIns)
            }
        }
    }

    /**
     * Builds a fresh RemoteViews on every call and pushes it at the end, except where a branch
     * returns early.
     */
    private fun updateWidgetUI(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        updateType: WidgetUpdate,
        latestWidgetGoalsHabitsCheckIns: GoalsHabitsCheckInResponse?
    ) {
        // Construct the RemoteViews object
        val views = RemoteViews(context.packageName, R.layout.dfm_app_widget_habits_and_goals)
        // Click intents must be attached again on every build, because each call starts from the
        // bare layout.
        setupButtons(context, appWidgetId, views)
        when (updateType) {
            WidgetUpdate.NOT_LOGGED_IN -> {
                views.setTextViewText(R.id.text_message, context.getString(R.string.appwidget_empty_text))
                showPageLayout(WidgetPage.OTHERS, views)
            }
            WidgetUpdate.API_CALL_FAILED -> {
                // Only show the error when no check-ins have been saved yet
                if (getLatestWidgetGoalsHabitsCheckIns() == null) {
                    views.setTextViewText(R.id.text_message, context.getString(R.string.form_error_title))
                    views.setViewVisibility(R.id.layout_login, View.VISIBLE)
                }
            }
            WidgetUpdate.DISPLAY_CHECK_INS -> {
                // Returning here skips the final push, so the instance keeps what it showed
                // before.
                if (latestWidgetGoalsHabitsCheckIns == null) return
                // Find num of check-in needed for current day
                val totalCheckInsDueCountForCurrentDay = totalCheckInsNeededForCurrentDay(latestWidgetGoalsHabitsCheckIns)
                if (totalCheckInsDueCountForCurrentDay == 0) {
                    setNavButtonsVisibility(false, views)
                    // Display all done
                    showPageLayout(WidgetPage.ALL_DONE, views)
                } else {
                    val currentPageOrdinal = SharedPrefUtil.loadInteger("WidgetGoalHabitPage")
                    // With no stored page, or when the last page shown was all-done, the display
                    // restarts at the first pending check-in.
                    if (currentPageOrdinal == null || WidgetPage.ALL_DONE ==  WidgetPage.getFromOrdinal(currentPageOrdinal)) {
                        // The callback pushes the views a second time once the habit image bitmap
                        // is set.
                        displayFirstCheckIn(latestWidgetGoalsHabitsCheckIns, views, context) { bitmap ->
                            views.setImageViewBitmap(R.id.image_habit, bitmap)
                            appWidgetManager.updateAppWidget(appWidgetId, views)
                        }
                    } else {
                        // A missing stored page returns without pushing, and a missing index falls
                        // back to the first item.
                        showOnPageAtIndex(
                            getCurrentPage() ?: return,
                            getCurrentPageIndex() ?: 0,
                            views,
                            appWidgetId,
                            appWidgetManager,
                            context,
                            latestWidgetGoalsHabitsCheckIns
                        )
                    }
                    // Example: mood not yet set, two habits and no goals gives 3 due, so the nav
                    // buttons show. Mood set with one habit gives 1 due, so they hide.
                    setNavButtonsVisibility(totalCheckInsDueCountForCurrentDay > 1, views)
                }
            }
            WidgetUpdate.IS_LOADING -> {
                views.setTextViewText(R.id.text_message, context.getString(R.string.loading))
                showPageLayout(WidgetPage.OTHERS, views)
            }
            else -> {}
        }

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    private fun setupButtons(
        context: Context,
        appWidgetId: Int,
        views: RemoteViews
    ) {
        // Each mood and habit enum entry binds its own button resId to its own action string.
        for (moodIntent in MoodCheckIntent.entries) {
            val moodPendingIntent = getPendingIntent(context, appWidgetId, moodIntent.action)
            views.setOnClickPendingIntent(moodIntent.resId, moodPendingIntent)
        }

        for (habitIntent in HabitCheckIntent.entries) {
            val habitPendingIntent = getPendingIntent(context, appWidgetId, habitIntent.action)
            views.setOnClickPendingIntent(habitIntent.resId, habitPendingIntent)
        }

        // Handle "Goal Complete" button click
        val goalCompletePendingIntent = getPendingIntent(context, appWidgetId, "ACTION_GOAL_CLICK_COMPLETE")
        views.setOnClickPendingIntent(R.id.button_complete_goal, goalCompletePendingIntent)

        // Handle navigation buttons clicks
        val nextButtonPendingIntent = getPendingIntent(context, appWidgetId, "ACTION_NAV_CLICK_BACK")
        // The previous button sends the BACK action and the next button sends NEXT, whatever the
        // variable names say.
        views.setOnClickPendingIntent(R.id.button_previous_check_in, nextButtonPendingIntent)

        val prevButtonPendingIntent = getPendingIntent(context, appWidgetId, "ACTION_NAV_CLICK_NEXT")
        views.setOnClickPendingIntent(R.id.button_next_check_in, prevButtonPendingIntent)
    }

    /**
     * Mood counts as 1 while moodToday is null, and each listed habit and goal counts as 1.
     * Example: null mood, 2 habits and 1 goal gives 4.
     */
    private fun totalCheckInsNeededForCurrentDay(
        latestWidgetGoalsHabitsCheckIns: GoalsHabitsCheckInResponse
    ) = (if (latestWidgetGoalsHabitsCheckIns.moodToday == null) 1 else 0) +
            latestWidgetGoalsHabitsCheckIns.availableHabits.count() +
            latestWidgetGoalsHabitsCheckIns.availableGoals.count()

    private fun getPendingIntent(context: Context, appWidgetId: Int, action: String): PendingIntent {
        val pendingIntent = Intent(context, DfmAppWidgetHabitsAndGoals::class.java).apply {
            this.action = "${context.packageName}.$action"
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        }
        // The request code is the same for every button, so the action strings are what keep the
        // PendingIntents apart. Extras play no part in that match, and FLAG_UPDATE_CURRENT
        // replaces the extras of an existing match.
        return PendingIntent.getBroadcast(context, 10001, pendingIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    companion object {
        /**
         * Save check-in data received from API.
         * @param updated The data received from the API.
         */
        fun saveAsLatestCheckInDetails(updated: GoalsHabitsCheckInResponse) {
            // The save time is what onUpdate compares with midnight to decide whether the cache is
            // stale.
            val currentTime = System.currentTimeMillis()
            SharedPrefUtil.save(currentTime, "WidgetGoalHabitLastUpdate")
            SharedPrefUtil.saveObject(updated,
                GoalsHabitsCheckInResponse::class.java,
                "WidgetGoalHabitLatestCheckIns")
        }

        /**
         * Clear all data in shared preference related to the widget
         */
        fun clearWidgetUpdateMemory() {
            SharedPrefUtil.remove("WidgetGoalHabitLatestCheckIns")
            SharedPrefUtil.remove("WidgetGoalHabitPage")
            SharedPrefUtil.remove("WidgetGoalHabitIndexInPage")
            SharedPrefUtil.remove("WidgetGoalHabitIsLoading")
            SharedPrefUtil.remove("WidgetGoalHabitLastUpdate")
            // After clearing, the logged-out broadcast makes each receiver of that action redraw
            // as logged out.
            notifyWidgetLoggedOut()
        }

        /**
         * Clear page number and index in page stored in shared preferences
         */
        fun resetPageAndIndex() {
            // Leaves the cached check-ins in place, so the next display restarts from the first
            // check-in using the same data.
            SharedPrefUtil.remove("WidgetGoalHabitPage")
            SharedPrefUtil.remove("WidgetGoalHabitIndexInPage")
        }

        /**
         * Notify the receivers of the logged-out action that the widget should show its logged-out state.
         */
        private fun notifyWidgetLoggedOut() {
            sendBroadcastToReceivers("com.telrero.dailyfixme.GoalsHabitsNotifyLoggedOut")
        }

        /**
         * Ask the widget to fetch the latest goals and habits.
         */
        fun fetchLatestCheckIns() {
            sendBroadcastToReceivers("com.telrero.dailyfixme.GoalsHabitsNotifyReFetch")
        }

        /**
         * Send broadcast to all receivers that match the given action.
         * @param action The action to be broadcasted.
         */
        private fun sendBroadcastToReceivers(action: String) {
            val intent = Intent().apply {
                this.action = action
            }

            // Query for broadcast receivers that can handle the action
            val receivers = ApplicationUtil.context.packageManager.queryBroadcastReceivers(intent, 0)

            if (receivers.isNotEmpty()) {
                receivers.forEach { resolveInfo ->
                    with(resolveInfo.activityInfo) {
                        // Set the component directly in the original intent
                        intent.component = ComponentName(packageName, name)
                        ApplicationUtil.context.sendBroadcast(intent)
                    }
                }
            } else {
                Lg.e("No receivers found for action: $action")
            }
        }

        /**
         * Get the pending intent that opens the app on the screen for the given widget page.
         */
        fun getPendingIntentForOpeningApp(context: Context, pageType: WidgetPage, goalOrHabitUuid: String?, isTeam: Boolean): PendingIntent {
            // Mood, habit and goal pages open the matching screen, team goals open their own
            // screen, and every other page falls back to the splash screen.
            val fragmentToLoad = when (pageType) {
                WidgetPage.MOOD -> FragmentInstruction.MOOD_CHECKIN_REMINDER
                WidgetPage.HABIT -> FragmentInstruction.HABIT_CHECKIN
                WidgetPage.GOAL -> if (isTeam) FragmentInstruction.TEAM_GOAL else FragmentInstruction.GOAL
                else -> FragmentInstruction.SPLASH_SCREEN
            }
            val pendingIntent = Intent(context, LoggedOutContainerActivity::class.java).apply {
                putExtra("fragment", fragmentToLoad.ordinal)
                if (goalOrHabitUuid != null) {
                    putExtra(WIDGET_ITEM_UUID_KEY, goalOrHabitUuid)
                }
            }
            // These activity intents have no action, and all use request code 10001. With
            // FLAG_UPDATE_CURRENT, building one replaces the extras of any earlier one still held
            // by the system.
            return PendingIntent.getActivity(context, 10001, pendingIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }

        /**
         * Extra key for the goal or habit uuid, added only when a uuid is given.
         */
        const val WIDGET_ITEM_UUID_KEY = "WidgetItemUuid"
    }

}
