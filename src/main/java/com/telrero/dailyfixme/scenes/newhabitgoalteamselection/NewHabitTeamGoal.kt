/*
 * Loads goals for the habit, goal or team-goal selection screen. loadGoals raises a loading flag,
 * requests goals in the view's lifecycle scope and passes the result to the view (null if it is
 * not a GoalsResponse). It then clears the flag that isLoading reports.
 */
package com.telrero.dailyfixme.scenes.newhabitgoalteamselection

import androidx.lifecycle.lifecycleScope

import com.telrero.dailyfixme.api.responses.GoalsResponse
import com.telrero.dailyfixme.api.routes.GoalRoutes
import com.telrero.dailyfixme.scenes.PresenterAbstract

class NewHabitTeamGoal(private val view: NewHabitTeamGoalView): PresenterAbstract(view), NewHabitTeamGoalPresenter {
    private var loading: Boolean = false

    override val isLoading: Boolean
        get() = loading

    override fun loadGoals() {
        loading = true
        GoalRoutes.getGoals(view.lifecycleScope, makeErrorHandler("loadGoals")) {
            view.onGetGoalSuccessful(it as? GoalsResponse)
            loading = false
        }
    }
}
