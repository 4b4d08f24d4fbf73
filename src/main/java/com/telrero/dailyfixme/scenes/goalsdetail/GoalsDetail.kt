/*
 * Presenter for the goal detail screen: it turns edit, complete, delete and fetch requests into
 * GoalRoutes calls on the view's lifecycleScope and reports results through GoalsDetailView.
 * Complete and delete first ask the view to confirm, and only the confirm closure sets
 * requestRunning and starts the request. Every success and failure handler clears the flag, so
 * while a request is in flight a second tap on complete or delete is ignored. Completion marks the
 * shared Goal object as completed before the request and reverts those fields on failure.
 * fetchGoal ignores the flag.
 */
package com.telrero.dailyfixme.scenes.goalsdetail

import androidx.lifecycle.lifecycleScope

import com.telrero.dailyfixme.DfmAppWidgetHabitsAndGoals
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.responses.GoalResponse
import com.telrero.dailyfixme.api.responses.SimpleResponse
import com.telrero.dailyfixme.api.routes.GoalRoutes
import com.telrero.dailyfixme.models.Goal
import com.telrero.dailyfixme.scenes.PresenterAbstract
import com.telrero.dailyfixme.utils.DateUtil

class GoalsDetail(private val view: GoalsDetailView) : PresenterAbstract(view),
    GoalsDetailPresenter {

    override fun onCreate() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
    }

    //region action handlers
    override fun showEditScreen(goal: Goal) {
        view.showEditScreen(goal)
    }

    /**
     * The flag is checked before the dialog but set only after confirmation, so cancelling leaves
     * it false. The widget refresh runs after onDeleteCompleted whether or not the response
     * counted as success.
     */
    override fun confirmAndDeleteGoal(goal: Goal) {
        if (requestRunning) {
            return
        }
        view.confirmDeletion(goal) {
            requestRunning = true
            view.toggleLoadingScreen(true)
            GoalRoutes.deleteGoal(
                view.lifecycleScope,
                goal.uuid,
                { response ->
                    onDeleteCompleted(response, goal)
                    DfmAppWidgetHabitsAndGoals.fetchLatestCheckIns()
                },
                makeErrorHandler("Problem deleting goal") {
                    onDeleteFailed(goal)
                }
            )
        }
    }
    //endregion action handlers

    override fun completeGoal(goal: Goal) {
        if (requestRunning) {
            return
        }
        view.confirmCompletion(goal) {
            view.toggleLoadingScreen(true)
            goal.completedDate = DateUtil.todayAsDateOnlyString()
            goal.recentlyMarkedComplete = true
            requestRunning = true
            GoalRoutes.completeGoal(
                view.lifecycleScope,
                goal.uuid,
                { onCompleteCompleted(it, goal) },
                makeErrorHandler("Problem completing goal") {
                    onCompleteFailed(goal)
                }
            )
        }
    }

    /**
     * True from a confirmed complete or delete until one of its handlers runs.
     */
    private var requestRunning = false

    //region response handlers
    private fun onDeleteCompleted(response: DfmApiResponse?, goal: Goal) {
        requestRunning = false
        val workingResponse = response as? SimpleResponse
        if (workingResponse?.isSuccess() == true) {
            view.toggleLoadingScreen(false)
            view.onDelete()
        } else {
            onDeleteFailed(goal)
        }
    }

    /**
     * On success the view switches to the completed layout before the loading screen is dismissed.
     */
    private fun onCompleteCompleted(response: DfmApiResponse?, goal: Goal) {
        requestRunning = false
        val workingResponse = response as? SimpleResponse
        if (workingResponse?.isSuccess() == true) {
            view.onGoalCompleted()
            view.toggleLoadingScreen(false)
            DfmAppWidgetHabitsAndGoals.fetchLatestCheckIns()
        } else {
            onCompleteFailed(goal)
        }
    }

    /**
     * Undoes the fields completeGoal set before the request, so the fragment's goal reads as not
     * complete again.
     */
    private fun onCompleteFailed(goal: Goal) {
        requestRunning = false
        goal.completedDate = null
        goal.recentlyMarkedComplete = false
        view.toggleLoadingScreen(false)
    }

    /**
     * Delete changes nothing on the goal beforehand, so only the flag and the loading screen are
     * reset.
     */
    private fun onDeleteFailed(goal: Goal) {
        requestRunning = false
        view.toggleLoadingScreen(false)
    }
    //endregion response handlers

    override fun fetchGoal(uuid: String) {
        view.toggleLoadingScreen(true)
        GoalRoutes.getGoal(
            view.lifecycleScope,
            uuid,
            { response ->
                val workingResponse = response as? GoalResponse
                if (workingResponse == null) {
                    view.onGoalFetchFailed()
                } else {
                    view.onGoalFetched(workingResponse.goal)
                }
            },
            makeErrorHandler("Failed to fetch goal by uuid") {
                view.onGoalFetchFailed()
            }
        )
    }


}
