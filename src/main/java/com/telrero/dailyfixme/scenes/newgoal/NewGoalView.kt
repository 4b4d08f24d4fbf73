/*
 * Callbacks the goal presenter uses to report saving progress and success to its screen.
 */
package com.telrero.dailyfixme.scenes.newgoal

import com.telrero.dailyfixme.scenes.DfmView

interface NewGoalView : DfmView {
    fun onSaveSuccessful()
    fun onSaveFailed(message: String)
    fun updateLoadingState(active: Boolean)
}
