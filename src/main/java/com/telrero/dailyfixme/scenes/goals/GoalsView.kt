/*
 * Callbacks a goals screen implements for one load: a start signal, a failure signal, and a
 * completion that passes the five values GoalsState carries as separate arguments.
 */
package com.telrero.dailyfixme.scenes.goals

import com.telrero.dailyfixme.models.Goal
import com.telrero.dailyfixme.models.QuoteCategory
import com.telrero.dailyfixme.models.TeamGoal
import com.telrero.dailyfixme.scenes.DfmView

interface GoalsView : DfmView {
    fun onLoadStart()
    fun onLoadFailed()
    fun onLoadCompleted(
        goals: List<Goal>,
        totalCreated: Int,
        categories: List<QuoteCategory>,
        presetGoals: List<Goal>,
        teamGoals: List<TeamGoal>
    )
}
