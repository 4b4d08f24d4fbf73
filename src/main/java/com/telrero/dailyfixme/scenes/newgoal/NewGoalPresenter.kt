/*
 * Saves a goal on behalf of the new-goal screen: a newGoalData with a non-empty uuid is sent as an
 * update, an empty uuid as a create. Both paths switch the view to its loading state and call
 * GoalRoutes in the view's lifecycleScope, sending success to onSaveCompleted and failure to
 * onSaveFailed. Success notifies the view only if it is an attached fragment, and then refreshes
 * the widget's check-ins.
 */
package com.telrero.dailyfixme.scenes.newgoal

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.telrero.dailyfixme.DfmAppWidgetHabitsAndGoals
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.responses.GoalResponse
import com.telrero.dailyfixme.api.routes.GoalRoutes
import com.telrero.dailyfixme.models.Goal
import com.telrero.dailyfixme.scenes.PresenterAbstract

class NewGoalPresenter(view: NewGoalView) : PresenterAbstract(view), NewGoalPresenterAbstract {

    private val view: NewGoalView

    init {
        this.view = view
    }

    override fun saveGoal(newGoalData: Goal, goal: Goal?) {
        if (newGoalData.uuid.isNotEmpty()) {
            // An update needs both a uuid and a non-null existing goal; with a uuid but no goal
            // nothing happens and no loading state is shown.
            goal?.also {
                updateGoal(newGoalData)
            }
        }
        else {
            this.view.updateLoadingState(true)
            GoalRoutes.saveGoal(
                this.view.lifecycleScope, newGoalData, this::onSaveCompleted,
                makeErrorHandler("saveGoal") {
                    this.onSaveFailed()
                }
            )
        }
    }

    private fun updateGoal(goal: Goal) {
        this.view.updateLoadingState(true)
        GoalRoutes.updateGoal(
            this.view.lifecycleScope, goal, this::onSaveCompleted,
            makeErrorHandler("updateGoal") {
                this.onSaveFailed()
            }
        )
    }

    internal fun onSaveCompleted(response: DfmApiResponse) {

        // Any other response type throws instead of completing the save.
        if (response !is GoalResponse) {
            throw RuntimeException("Bad response type, expected GoalResponse")
        }

        // If the view is not a Fragment, or is detached, it gets no callback, but the widget is
        // still refreshed.
        val view = this.view as? Fragment
        if (view != null && !view.isDetached) {
            this.view.onSaveSuccessful()
        }

        DfmAppWidgetHabitsAndGoals.fetchLatestCheckIns()
    }

    /**
     * On failure only the loading state is cleared; the view's onSaveFailed(message) is not called
     * here.
     */
    private fun onSaveFailed() {

        val view = this.view as? Fragment

        if (view != null && !view.isDetached) {
            this.view.updateLoadingState(false)
        }
    }

}
