/*
 * Callbacks a team goal editor receives: loading toggle, failure message and successful save.
 */
package com.telrero.dailyfixme.scenes.teamgoal

import com.telrero.dailyfixme.scenes.DfmView

interface NewTeamGoalView : DfmView {
    fun updateLoadingState(isLoading: Boolean)
    fun onFailed(message: String)
    fun onSaveSuccessful()
}
