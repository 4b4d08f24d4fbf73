/*
 * Declares the callbacks the team goal detail screen implements: show a goal, toggle loading, ask
 * confirmation through an onConfirm callback, and report completion, undo and deletion results.
 */
package com.telrero.dailyfixme.scenes.teamgoal.detail

import com.telrero.dailyfixme.models.TeamGoal
import com.telrero.dailyfixme.scenes.DfmView

/**
 * View representation of [TeamGoalDetailFragment]
 *
 */
interface TeamGoalDetailView : DfmView {
    fun loadTeamGoalDetail(teamGoal: TeamGoal)
    fun toggleLoadingScreen(isLoading: Boolean)
    fun confirmCompletion(onConfirm: () -> Unit)
    fun confirmUndoCompletion(onConfirm: () -> Unit)
    fun onCompleted(teamGoal: TeamGoal)
    fun onUndoCompletionCompleted(teamGoal: TeamGoal)
    fun confirmDelete(onConfirm: () -> Unit)
    fun onDeleted()
    fun onDeleteFail()
}
