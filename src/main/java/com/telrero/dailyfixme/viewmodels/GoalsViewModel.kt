package com.telrero.dailyfixme.viewmodels

import androidx.lifecycle.ViewModel

/**
 * Goals ViewModel
 *
 */
class GoalsViewModel: ViewModel() {

    /**
     * Holds -1 until setLastValidGoalCount is called. Any Int is then stored as given, without
     * checks.
     */
    private var lastGoalCreated = -1
    var refreshMainGoalsPage = true

    /**
     * get the last valid goal count, default is -1
     *
     * @return the last valid goal count
     */
    fun getLastValidGoalCount() = this.lastGoalCreated

    /**
     * set the last valid goal count
     *
     * @param goalCount the last valid goal count
     */
    fun setLastValidGoalCount(goalCount: Int) {
        this.lastGoalCreated = goalCount
    }
}
