/*
 * Saves preset goals through GoalRoutes for a NewGoalView, turning its loading state on first and
 * reporting the outcome back only while the view's fragment is still attached.
 */
package com.telrero.dailyfixme.scenes.presetdetail

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.telrero.dailyfixme.DfmAppWidgetHabitsAndGoals
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.responses.GoalResponse
import com.telrero.dailyfixme.api.routes.GoalRoutes
import com.telrero.dailyfixme.models.Goal
import com.telrero.dailyfixme.scenes.PresenterAbstract
import com.telrero.dailyfixme.scenes.newgoal.NewGoalView

class PresetScreen(private val view: NewGoalView): PresenterAbstract(view), PresetPresenter {
    override fun saveGoal(goal: Goal) {
        view.updateLoadingState(true)
        // The request runs in the view's lifecycle scope; errors go through the base handler
        // tagged with this method's name, then to onSaveFailed.
        GoalRoutes.savePresetGoal(view.lifecycleScope, goal, ::onSaveCompleted, makeErrorHandler(::saveGoal.name) { onSaveFailed() })
    }

    private fun onSaveCompleted(data: DfmApiResponse) {
        // Any other response type throws. Widget check-ins are refreshed after every successful
        // save, whether or not the fragment is attached.
        if (data !is GoalResponse) {
            throw RuntimeException("Bad response type, expected GoalResponse")
        }
        // Only touch the UI while the fragment is still attached
        val fragment = view as? Fragment
        if (fragment != null && !fragment.isDetached) {
            view.onSaveSuccessful()
        }
        DfmAppWidgetHabitsAndGoals.fetchLatestCheckIns()
    }

    private fun onSaveFailed() {
        val fragment = view as? Fragment
        if (fragment != null && !fragment.isDetached) {
            view.updateLoadingState(false)
        }
    }
}
