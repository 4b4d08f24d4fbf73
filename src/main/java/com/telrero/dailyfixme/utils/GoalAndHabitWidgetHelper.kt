/*
 * Drives a home-screen widget that pages through a mood prompt, then habits, then goals, taken
 * from a cached check-in response and drawn with RemoteViews. The current page ordinal and the
 * index within that page are kept in SharedPrefUtil. Navigation reads them back to pick the
 * neighbouring item, and each render writes them again. showPageLayout picks which section is
 * visible, displayGoalOrHabit fills in one habit or goal, and handleNavigation builds a fresh
 * RemoteViews, chooses the next or previous item and pushes it through AppWidgetManager. Habit
 * images load asynchronously through Glide and cause a second push once they are ready.
 */
package com.telrero.dailyfixme.utils

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.RemoteViews
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.telrero.dailyfixme.DfmAppWidgetHabitsAndGoals
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.responses.GoalsHabitsCheckInResponse
import com.telrero.dailyfixme.models.TeamGoal
import com.telrero.dailyfixme.worker.WidgetGoalsAndHabitsWorker

/**
 * All behaviour lives in default methods, so implementers get it by implementing the interface.
 * The interface holds no state of its own; position and cached data go through SharedPrefUtil
 * keys.
 */
interface GoalAndHabitWidgetHelper {

    /**
     * Stores the loading flag under its own key; nothing in this interface reads it back.
     */
    fun updateLoadingState(isLoading: Boolean) =
        SharedPrefUtil.save(isLoading, "WidgetGoalHabitIsLoading")

    /**
     * Returns null when no page has been stored yet; otherwise it maps the stored ordinal back
     * through WidgetPage.getFromOrdinal.
     */
    fun getCurrentPage(): WidgetPage? {
        val ordinal = SharedPrefUtil.loadInteger("WidgetGoalHabitPage")
        return ordinal?.let { WidgetPage.getFromOrdinal(it) }
    }

    /**
     * May be null, and every handleNavigation branch that needs it returns early without pushing
     * anything in that case.
     */
    fun getCurrentPageIndex() =
        SharedPrefUtil.loadInteger("WidgetGoalHabitIndexInPage")

    /**
     * Reads the last check-in response saved under this key, or null if none is stored.
     */
    fun getLatestWidgetGoalsHabitsCheckIns(): GoalsHabitsCheckInResponse? = SharedPrefUtil
        .loadObject("WidgetGoalHabitLatestCheckIns", GoalsHabitsCheckInResponse::class.java)

    /**
     * Each of the five sections is made visible only when it matches pageType and is GONE
     * otherwise, because getVisibility is called without onInvisible. A pageType outside these
     * five leaves every section hidden.
     */
    fun showPageLayout(pageType: WidgetPage, widget: RemoteViews) {
        widget.setViewVisibility(
            R.id.layout_mood_check_in,
            getVisibility(pageType == WidgetPage.MOOD),
        )
        widget.setViewVisibility(
            R.id.layout_habit,
            getVisibility(pageType == WidgetPage.HABIT),
        )
        widget.setViewVisibility(
            R.id.layout_goal,
            getVisibility(pageType == WidgetPage.GOAL),
        )
        widget.setViewVisibility(
            R.id.layout_all_done,
            getVisibility(pageType == WidgetPage.ALL_DONE),
        )
        widget.setViewVisibility(
            R.id.layout_login,
            getVisibility(pageType == WidgetPage.OTHERS),
        )

        // MOOD, HABIT and GOAL store the page through updateGoalOrHabitPage, and ALL_DONE writes
        // the same key directly. The else branch stores nothing, so the previously stored page
        // stays in place.
        when (pageType) {
            WidgetPage.MOOD -> {
                updateGoalOrHabitPage(pageType)
                setNavButtonsVisibility(true, widget)

                // showPageLayout has no Context parameter, so the mood tap intent uses
                // ApplicationUtil.context. It carries no item uuid because the mood page is not
                // tied to a habit or goal.
                widget.setOnClickPendingIntent(
                    R.id.layout_mood_check_in,
                    DfmAppWidgetHabitsAndGoals.getPendingIntentForOpeningApp(
                        context = ApplicationUtil.context,
                        pageType = pageType,
                        goalOrHabitUuid = null,
                        isTeam = false,
                    ),
                )
            }

            WidgetPage.HABIT, WidgetPage.GOAL -> {
                updateGoalOrHabitPage(pageType)
                setNavButtonsVisibility(true, widget)
            }

            WidgetPage.ALL_DONE -> {
                SharedPrefUtil.save(pageType.ordinal, "WidgetGoalHabitPage")
                setNavButtonsVisibility(false, widget)
            }

            else -> {
                setNavButtonsVisibility(false, widget)
            }
        }
    }

    /**
     * Restores a saved position. It calls showPageLayout first so the page ordinal is stored
     * before the item is drawn. For pages other than HABIT and GOAL it only sets visibility and
     * pushes nothing itself.
     */
    fun showOnPageAtIndex(
        pageType: WidgetPage,
        indexInPage: Int,
        widget: RemoteViews,
        widgetId: Int,
        appWidgetManager: AppWidgetManager,
        context: Context,
        checkIns: GoalsHabitsCheckInResponse,
    ) {
        showPageLayout(pageType = pageType, widget = widget)

        when (pageType) {
            WidgetPage.HABIT, WidgetPage.GOAL -> {
                val isHabit = pageType == WidgetPage.HABIT
                val items =
                    if (isHabit) checkIns.availableHabits
                    else checkIns.availableGoals

                // Index past the end of this page: move on to the next page
                if (indexInPage >= items.size) {
                    // handleNavigation builds its own RemoteViews and decides from the index
                    // stored in preferences, not from indexInPage; the widget passed here is not
                    // used on this path.
                    handleNavigation(
                        context,
                        appWidgetManager,
                        widgetId,
                        pageType,
                        true,
                        checkIns,
                    )
                } else {
                    displayGoalOrHabit(
                        isHabit,
                        indexInPage,
                        checkIns,
                        widget,
                        context,
                    ) { bitmap ->
                        widget.setImageViewBitmap(R.id.image_habit, bitmap)
                        // Pushes the same RemoteViews again, now with the bitmap set, once Glide
                        // delivers it.
                        appWidgetManager.updateAppWidget(widgetId, widget)
                    }
                    // Pushes the text at once; a habit image is pushed again when it has loaded.
                    appWidgetManager.updateAppWidget(widgetId, widget)
                }
            }

            else -> {}
        }
    }

    /**
     * Precondition: index must lie within the chosen list, because it is read with a plain list
     * get and no bounds check. Goals never call onImageLoaded; only a habit with an image URL
     * does.
     */
    private fun displayGoalOrHabit(
        isHabit: Boolean,
        index: Int,
        checkIns: GoalsHabitsCheckInResponse,
        widget: RemoteViews,
        context: Context,
        onImageLoaded: (Bitmap) -> Unit,
    ) {
        // The index is saved before the item is read, so the next navigation continues from this
        // item.
        updateGoalOrHabitDisplayIndex(index)
        if (isHabit) {
            val habit = checkIns.availableHabits[index]

            widget.setTextViewText(R.id.text_habit_title, habit.title)
            widget.setOnClickPendingIntent(
                R.id.layout_habit,
                DfmAppWidgetHabitsAndGoals.getPendingIntentForOpeningApp(
                    context = context,
                    pageType = WidgetPage.HABIT,
                    goalOrHabitUuid = habit.uuid,
                    isTeam = false,
                ),
            )

            // The image view is made visible before the bitmap arrives. Glide loads the image
            // asynchronously, applies RoundedCorners with a radius of 100 pixels, and hands the
            // result to onImageLoaded. Clearing the load does nothing.
            if (habit.imageUrl != null) {
                widget.setViewVisibility(R.id.image_habit, View.VISIBLE)
                Glide.with(context)
                    .asBitmap()
                    .load(habit.imageUrl)
                    .transform(RoundedCorners(100))
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?,
                        ) {
                            onImageLoaded(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            } else {
                widget.setViewVisibility(R.id.image_habit, View.GONE)
            }

            // Only habits checked in more than once per period show a progress line, filled from
            // the string template with checkinCount and frequency, for example 1 and 3. INVISIBLE
            // keeps the row's space in the layout, unlike GONE.
            if (habit.frequency > 1) {
                widget.setTextViewText(
                    R.id.text_habit_frequency,
                    context.getString(
                        R.string.multi_check_in_frequency_template,
                        habit.checkinCount,
                        habit.frequency,
                    ),
                )
                widget.setViewVisibility(R.id.layout_multi_frequency, View.VISIBLE)
            } else {
                widget.setViewVisibility(R.id.layout_multi_frequency, View.INVISIBLE)
            }
        } else {
            val goal = checkIns.availableGoals[index]
            // A team goal's percentage comes from its employees, with an empty list when
            // teamGoalEmployees is null. A personal goal's percentage comes from its start and
            // finish dates.
            val percentage = if (goal.isTeamGoal) {
                TeamGoal.calculateCompletionPercentage(goal.teamGoalEmployees ?: listOf())
            } else {
                PercentUtil.calculateProgress(goal.startDate, goal.finishDate)
            }
            // For example, a percentage of 40 becomes the label "40%".
            val progressText = "$percentage%"
            val timeLeft = PercentUtil.getTimeLeft(goal.finishDate, context)
            widget.setOnClickPendingIntent(
                R.id.layout_goal,
                DfmAppWidgetHabitsAndGoals.getPendingIntentForOpeningApp(
                    context = context,
                    pageType = WidgetPage.GOAL,
                    goalOrHabitUuid = goal.uuid,
                    isTeam = goal.isTeamGoal,
                ),
            )

            // The bar has a fixed maximum of 100 and is not indeterminate, so percentage is read
            // on a 0 to 100 scale.
            widget.setProgressBar(R.id.progress_goal, 100, percentage, false)
            widget.setTextViewText(R.id.text_goal_remaining_time, timeLeft)
            widget.setTextViewText(R.id.text_goal_percentage, progressText)
            widget.setTextViewText(R.id.text_goal_title, goal.title)
        }
    }

    /**
     * GONE removes both buttons from the layout rather than just hiding them.
     */
    fun setNavButtonsVisibility(show: Boolean, views: RemoteViews) {
        if (show) {
            views.setViewVisibility(R.id.button_next_check_in, View.VISIBLE)
            views.setViewVisibility(R.id.button_previous_check_in, View.VISIBLE)
        } else {
            views.setViewVisibility(R.id.button_next_check_in, View.GONE)
            views.setViewVisibility(R.id.button_previous_check_in, View.GONE)
        }
    }

    /**
     * Writes the same key that getCurrentPageIndex reads.
     */
    private fun updateGoalOrHabitDisplayIndex(index: Int) =
        SharedPrefUtil.save(index, "WidgetGoalHabitIndexInPage")

    /**
     * Writes the same key that getCurrentPage reads.
     */
    private fun updateGoalOrHabitPage(page: WidgetPage) =
        SharedPrefUtil.save(page.ordinal, "WidgetGoalHabitPage")

    /**
     * Picks the start of the cycle: the mood page if no mood is recorded today, else the first
     * habit, else the first goal. If a mood is recorded and both lists are empty, only the index
     * is reset. It never pushes; the caller does.
     */
    fun displayFirstCheckIn(
        checkIns: GoalsHabitsCheckInResponse,
        widget: RemoteViews,
        context: Context,
        onImageLoaded: (Bitmap) -> Unit,
    ) {
        // The index is reset first so the mood page, which stores no index of its own, leaves 0
        // behind.
        updateGoalOrHabitDisplayIndex(0)
        if (checkIns.moodToday == null) {
            showPageLayout(WidgetPage.MOOD, widget)
        } else if (checkIns.availableHabits.isNotEmpty()) {
            showPageLayout(WidgetPage.HABIT, widget)
            displayGoalOrHabit(
                true,
                0,
                checkIns,
                widget,
                context,
                onImageLoaded,
            )
        } else if (checkIns.availableGoals.isNotEmpty()) {
            showPageLayout(WidgetPage.GOAL, widget)
            displayGoalOrHabit(
                false,
                0,
                checkIns,
                widget,
                context,
            ) { }
        }
    }

    /**
     * Goals come after habits in the cycle, so the last item is the last goal if there are any,
     * otherwise the last habit. For example, 2 habits and 3 goals give index 2 on GOAL. When both
     * lists are empty, nothing is drawn.
     */
    private fun displayLastCheckIn(
        checkIns: GoalsHabitsCheckInResponse,
        widget: RemoteViews,
        context: Context,
        onImageLoaded: (Bitmap) -> Unit,
    ) {
        val (lastItemIndex, page) = when {
            checkIns.availableGoals.isNotEmpty() ->
                checkIns.availableGoals.size - 1 to WidgetPage.GOAL

            checkIns.availableHabits.isNotEmpty() ->
                checkIns.availableHabits.size - 1 to WidgetPage.HABIT

            else -> null to null
        }

        if (lastItemIndex != null && page != null) {
            updateGoalOrHabitDisplayIndex(lastItemIndex)
            showPageLayout(page, widget)
            displayGoalOrHabit(
                page == WidgetPage.HABIT,
                lastItemIndex,
                checkIns,
                widget,
                context,
                onImageLoaded,
            )
        }
    }

    /**
     * Starts from a fresh RemoteViews of the widget layout so nothing from an earlier render
     * carries over. It pushes once at the end with the text set. Habit callbacks push the same
     * object again through showLoadedHabitImage when the image arrives.
     */
    fun handleNavigation(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetId: Int,
        currentPageType: WidgetPage,
        isNext: Boolean,
        checkIns: GoalsHabitsCheckInResponse,
    ) {
        val widget = RemoteViews(context.packageName, R.layout.dfm_app_widget_habits_and_goals)
        // Clears the habit image so a bitmap from an earlier habit is not shown while the new one
        // loads.
        widget.setImageViewBitmap(R.id.image_habit, null)
        if (isNext) {
            when (currentPageType) {
                // Next from mood goes to the first habit, else the first goal. If both lists are
                // empty, no section is set before the push.
                WidgetPage.MOOD -> {
                    if (checkIns.availableHabits.isNotEmpty()) {
                        showPageLayout(WidgetPage.HABIT, widget)
                        displayGoalOrHabit(
                            true,
                            0,
                            checkIns,
                            widget,
                            context,
                        ) { bitmap ->
                            showLoadedHabitImage(
                                bitmap,
                                widget,
                                appWidgetManager,
                                widgetId,
                            )
                        }
                    } else if (checkIns.availableGoals.isNotEmpty()) {
                        showPageLayout(WidgetPage.GOAL, widget)
                        displayGoalOrHabit(false, 0, checkIns, widget, context) { }
                    }
                }

                WidgetPage.HABIT -> {
                    // A missing stored index aborts the whole navigation, including the final
                    // push.
                    val currentIndex = getCurrentPageIndex() ?: return
                    // With 3 habits, stored index 2 is the last one, so navigation moves to the
                    // first goal. If there are no goals, it wraps to displayFirstCheckIn.
                    // Otherwise it shows the next habit and leaves the stored page as it is.
                    if (currentIndex >= (checkIns.availableHabits.size - 1)) {
                        if (checkIns.availableGoals.isNotEmpty()) {
                            showPageLayout(WidgetPage.GOAL, widget)
                            displayGoalOrHabit(false, 0, checkIns, widget, context) { }
                        } else displayFirstCheckIn(checkIns, widget, context) { bitmap ->
                            showLoadedHabitImage(
                                bitmap,
                                widget,
                                appWidgetManager,
                                widgetId,
                            )
                        }
                    } else {
                        displayGoalOrHabit(
                            isHabit = true,
                            index = currentIndex + 1,
                            checkIns = checkIns,
                            widget = widget,
                            context = context,
                            onImageLoaded = { bitmap ->
                                showLoadedHabitImage(
                                    bitmap,
                                    widget,
                                    appWidgetManager,
                                    widgetId,
                                )
                            },
                        )
                    }
                }

                WidgetPage.GOAL -> {
                    val currentIndex = getCurrentPageIndex() ?: return
                    // The last goal is the end of the cycle, so navigation wraps to the first
                    // check-in: the mood page, the first habit or the first goal.
                    if (currentIndex >= (checkIns.availableGoals.size - 1)) {
                        displayFirstCheckIn(checkIns, widget, context) { bitmap ->
                            showLoadedHabitImage(
                                bitmap,
                                widget,
                                appWidgetManager,
                                widgetId,
                            )
                        }
                    } else {
                        displayGoalOrHabit(false, currentIndex + 1, checkIns, widget, context) { }
                    }
                }
                else -> {}
            }
        } else {
            when (currentPageType) {
                WidgetPage.MOOD -> {
                    // Previous from mood wraps around to the last item of the cycle.
                    displayLastCheckIn(checkIns, widget, context) { bitmap ->
                        showLoadedHabitImage(
                            bitmap,
                            widget,
                            appWidgetManager,
                            widgetId,
                        )
                    }
                }

                WidgetPage.HABIT -> {
                    val currentIndex = getCurrentPageIndex() ?: return
                    // At the first habit, a recorded mood means the mood page is skipped, so
                    // navigation wraps to the last item. Otherwise it goes back to the mood page.
                    if (currentIndex == 0) {
                        if (checkIns.moodToday != null) {
                            displayLastCheckIn(checkIns, widget, context) { bitmap ->
                                showLoadedHabitImage(
                                    bitmap,
                                    widget,
                                    appWidgetManager,
                                    widgetId,
                                )
                            }
                        } else showPageLayout(WidgetPage.MOOD, widget)
                    } else {
                        displayGoalOrHabit(
                            isHabit = true,
                            index = currentIndex - 1,
                            checkIns = checkIns,
                            widget = widget,
                            context = context,
                            onImageLoaded = { bitmap ->
                                showLoadedHabitImage(
                                    bitmap,
                                    widget,
                                    appWidgetManager,
                                    widgetId,
                                )
                            },
                        )
                    }
                }

                WidgetPage.GOAL -> {
                    val currentIndex = getCurrentPageIndex() ?: return
                    // At the first goal it steps back to the last habit. With no habits it goes to
                    // the mood page if no mood is recorded. Otherwise it wraps through
                    // displayLastCheckIn, which picks the last goal because goals are non-empty;
                    // for example, 3 goals land on index 2.
                    if (currentIndex == 0) {
                        if (checkIns.availableHabits.isNotEmpty()) {
                            val index = checkIns.availableHabits.size - 1
                            showPageLayout(WidgetPage.HABIT, widget)
                            displayGoalOrHabit(
                                true,
                                index,
                                checkIns,
                                widget,
                                context,
                            ) { bitmap ->
                                showLoadedHabitImage(
                                    bitmap,
                                    widget,
                                    appWidgetManager,
                                    widgetId,
                                )
                            }
                        } else if (checkIns.moodToday == null) {
                            showPageLayout(WidgetPage.MOOD, widget)
                        } else {
                            displayLastCheckIn(checkIns, widget, context) { }
                        }
                    } else {
                        displayGoalOrHabit(
                            isHabit = false,
                            index = currentIndex - 1,
                            checkIns = checkIns,
                            widget = widget,
                            context = context,
                        ) { }
                    }
                }
                else -> {}
            }
        }
        // This single push carries the text for every branch; only a habit image adds a later
        // push.
        appWidgetManager.updateAppWidget(widgetId, widget)
    }

    /**
     * Each call enqueues a new request under no unique name. The request asks for expedited
     * execution and falls back to normal work when the expedited quota is used up. dataArgs is
     * passed through to WidgetGoalsAndHabitsWorker unchanged.
     */
    fun enqueueCheckInWork(
        context: Context,
        dataArgs: Data,
    ) {
        val syncRequest = OneTimeWorkRequest.Builder(WidgetGoalsAndHabitsWorker::class.java)
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .setInputData(dataArgs)
            .build()

        WorkManager.getInstance(context).enqueue(syncRequest)
    }

    /**
     * No caller here passes onInvisible, so a false state always yields GONE.
     */
    private fun getVisibility(state: Boolean, onInvisible: Boolean = false) =
        when {
            state -> View.VISIBLE
            onInvisible -> View.INVISIBLE
            else -> View.GONE
        }

    /**
     * Reuses the RemoteViews that already holds the item's text, so the second push shows text and
     * image together.
     */
    private fun showLoadedHabitImage(
        bitmap: Bitmap,
        widget: RemoteViews,
        appWidgetManager: AppWidgetManager,
        widgetId: Int,
    ) {
        widget.setImageViewBitmap(R.id.image_habit, bitmap)
        appWidgetManager.updateAppWidget(widgetId, widget)
    }
}
