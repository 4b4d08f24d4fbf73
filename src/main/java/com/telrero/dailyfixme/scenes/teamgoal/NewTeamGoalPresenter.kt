/*
 * Sends a new or edited team goal to the server and reports back to the view. saveUpdateTeamGoal
 * sets requestRunning and shows loading, and any further call while the flag is set is dropped.
 * Either callback clears the flag. Success also refreshes the widget's check-ins, and each
 * callback touches the view only while it is a Fragment that is not detached.
 */
package com.telrero.dailyfixme.scenes.teamgoal

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.telrero.dailyfixme.DfmAppWidgetHabitsAndGoals
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.routes.TeamGoalRoutes
import com.telrero.dailyfixme.models.NewTeamGoal
import com.telrero.dailyfixme.scenes.PresenterAbstract

class NewTeamGoalPresenter(private val view: NewTeamGoalView)
    : PresenterAbstract(view),
    NewTeamGoalPresenterImpl {

    private var requestRunning: Boolean = false

    override fun saveUpdateTeamGoal(teamGoal: NewTeamGoal) {
        if (requestRunning) return
        requestRunning = true
        view.updateLoadingState(true)
        TeamGoalRoutes.saveTeamGoal(
            view.lifecycleScope,
            teamGoal,
            teamGoal.uuid,
            this::onSaveCompleted,
            makeErrorHandler(NewTeamGoalPresenter::class.java.name) { onSaveFailed() })
    }

    /**
     * The response is not read; only completion matters.
     */
    internal fun onSaveCompleted(response: DfmApiResponse) {
        requestRunning = false
        DfmAppWidgetHabitsAndGoals.fetchLatestCheckIns()
        if (view is Fragment && !view.isDetached) {
            view.onSaveSuccessful()
        }
    }

    private fun onSaveFailed() {
        requestRunning = false
        if (view is Fragment && !view.isDetached) {
            view.updateLoadingState(false)
        }
    }
}
