/*
 * Callbacks GoalsDetail uses to drive the detail screen: confirmation dialogs that run a closure
 * on approval, result notices, navigation and the loading overlay.
 */
package com.telrero.dailyfixme.scenes.goalsdetail

import com.telrero.dailyfixme.models.Goal
import com.telrero.dailyfixme.scenes.DfmView

interface GoalsDetailView : DfmView {
    fun showEditScreen(goal: Goal)
    fun confirmDeletion(goal: Goal, onConfirmed: () -> Unit)
    fun confirmCompletion(goal: Goal, onConfirmed: () -> Unit)
    fun onDelete()
    fun onGoalCompleted()
    fun onBack()

    fun onGoalFetched(goal: Goal)
    fun onGoalFetchFailed()
    fun toggleLoadingScreen(newVal: Boolean)
}
