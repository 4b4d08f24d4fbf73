/*
 * Presents the goals screen. loadGoals fetches quote categories and active, preset and team goals
 * in one combined request bound to the view's lifecycle scope, and passes the non-empty lists to
 * the view. A running flag blocks overlapping requests, and results reach the view only while it
 * is an attached Fragment. Helpers pick up to seven goals to show, and saveState keeps a
 * GoalsState for later reads.
 */
package com.telrero.dailyfixme.scenes.goals

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.GoalsResponse
import com.telrero.dailyfixme.api.responses.PresetGoalsResponse
import com.telrero.dailyfixme.api.responses.QuoteCategoriesResponse
import com.telrero.dailyfixme.api.responses.TeamGoalResponse
import com.telrero.dailyfixme.api.routes.GoalRoutes
import com.telrero.dailyfixme.models.Goal
import com.telrero.dailyfixme.models.QuoteCategory
import com.telrero.dailyfixme.models.TeamGoal
import com.telrero.dailyfixme.scenes.PresenterAbstract
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class Goals(private val view: GoalsView) : PresenterAbstract(view), GoalsPresenter {

    /**
     * No lifecycle work is needed; loading starts only from loadGoals.
     */
    override fun onCreate() = Unit
    override fun onResume() = Unit
    override fun onPause() = Unit
    override fun onDestroy() = Unit

    private var goalsState: GoalsState? = null
    override val state: GoalsState? get() = goalsState

    /**
     * Raised before the request and cleared on success or failure; while it is true, loadGoals
     * returns at once.
     */
    private var requestRunning = false
    private var dataLoaded = false

    override fun loadGoals() {

        if (requestRunning)
            return

        val quoteCategories = mutableListOf<QuoteCategory>()
        val activeGoals = mutableListOf<Goal>()
        val presetGoals = mutableListOf<Goal>()
        val teamGoals = mutableListOf<TeamGoal>()
        var totalGoalsCreated = 0

        view.onLoadStart()
        requestRunning = true

        GoalRoutes.getGoalsQuoteCategoriesPresetAndTeamGoals(view.lifecycleScope) { quoteCategoriesResponse: QuoteCategoriesResponse?, goalsResponse: GoalsResponse?, presetGoalsResponse: PresetGoalsResponse?, teamGoalsResponse: TeamGoalResponse?, errorResponse: DfmErrorResponse? ->

            when {
                // The handler built for this call is invoked immediately with the error; its block
                // routes to onLoadFailed, which clears the running flag.
                errorResponse != null -> makeErrorHandler("getGoals") {
                    onLoadFailed()
                }(errorResponse)
                else -> {
                    // Null or empty lists are skipped, so each local list stays empty when part of
                    // the response is missing.
                    quoteCategoriesResponse?.categories.takeUnless { it.isNullOrEmpty() }?.let {
                        quoteCategories.addAll(it)
                    }
                    goalsResponse?.goals.takeUnless { it.isNullOrEmpty() }?.let {
                        activeGoals.addAll(it)
                    }
                    presetGoalsResponse?.presetGoals.takeUnless { it.isNullOrEmpty() }?.let {
                        presetGoals.addAll(it)
                    }
                    teamGoalsResponse?.teamGoals.takeUnless { it.isNullOrEmpty() }?.let {
                        teamGoals.addAll(it)
                    }

                    // A missing goals response counts as zero goals created.
                    totalGoalsCreated = goalsResponse?.totalCreated ?: 0

                    requestRunning = false
                    dataLoaded = true

                    (view as? Fragment)?.let {
                        // Flags are reset above regardless, but the view is told only if it is a
                        // Fragment that is not detached.
                        if (!it.isDetached) {

                            view.onLoadCompleted(
                                activeGoals, totalGoalsCreated, quoteCategories,
                                presetGoals, teamGoals
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Clearing the flag lets a later loadGoals call run again; the view is notified under the same
     * attached-Fragment check.
     */
    internal fun onLoadFailed() {
        requestRunning = false

        (view as? Fragment)?.let {
            if (!it.isDetached) {
                view.onLoadFailed()
            }
        }
    }

    /**
     * Completed goals are ordered by completedDate, the rest by finishDate.
     */
    override fun sortGoalByFinishOrCompletionDate(goals: List<Goal>, isCompleted: Boolean): List<Goal> {
        return sortByFinishOrCompletionDate(goals, isCompleted, { it.finishDate }, { it.completedDate })
    }

    override fun sortTeamGoalByFinishOrCompletionDate(goals: List<TeamGoal>, isCompleted: Boolean): List<TeamGoal> {
        return sortByFinishOrCompletionDate(goals, isCompleted, { it.finishDate }, { it.teamGoalCompletedDate })
    }

    // Sorts ascending by date, keeps the first seven and returns them in reverse order
    private fun <T> sortByFinishOrCompletionDate(goals: List<T>, isCompleted: Boolean, finishDateSelector: (T) -> String?, completedDateSelector: (T) -> String?): List<T> {
        // Strings must be year-month-day, a literal T, time to seconds and an RFC 822 offset such
        // as +0000; anything else throws ParseException inside the comparator.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())

        // With ten goals dated day 1 to day 10, sorting keeps days 1 to 7 and reversal returns day
        // 7 first down to day 1.
        return try {
            if (isCompleted) {
                goals.sortedWith { goal1, goal2 ->
                    val date1 = completedDateSelector(goal1)?.let { sdf.parse(it)?.time }
                    val date2 = completedDateSelector(goal2)?.let { sdf.parse(it)?.time }
                    // compareValues puts a null date before any real one, so goals lacking the
                    // chosen date sort first.
                    compareValues(date1, date2)
                }
            } else {
                goals.sortedWith { goal1, goal2 ->
                    val date1 = finishDateSelector(goal1)?.let { sdf.parse(it)?.time }
                    val date2 = finishDateSelector(goal2)?.let { sdf.parse(it)?.time }
                    compareValues(date1, date2)
                }
            }.take(7).toMutableList().asReversed()
        } catch (e: ParseException) {
            // One unparseable date abandons sorting: the first seven goals come back in input
            // order, not reversed.
            goals.take(7).toMutableList()
        }
    }

    override fun sortTeamGoalByLeastDays(goals: List<TeamGoal>): List<TeamGoal> {

        // Orders ascending by teamGoalCompletionPercentage, nulls first, and keeps the lowest
        // seven in that order.
        return goals.sortedWith { goal1, goal2 ->
            val percent1: Int? = goal1.teamGoalCompletionPercentage
            val percent2: Int? = goal2.teamGoalCompletionPercentage
            compareValues(percent1, percent2)
        }.take(7).toMutableList()

    }

    override fun saveState(state: GoalsState) {
        goalsState = state
    }
}
