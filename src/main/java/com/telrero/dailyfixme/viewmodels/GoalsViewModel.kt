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
    @JvmName("assignRefreshMainGoalsPage") fun setRefreshMainGoalsPage(refresh: Boolean) { refreshMainGoalsPage = refresh }

    /**
     * get the last valid goal count, default is -1
     *
     * @return the last valid goal count
     */
    fun getLastValidGoalCount() = this.lastGoalCreated
    var lastValidGoalCount: Int @JvmName("lastValidGoalCountValue") get() = lastGoalCreated; @JvmName("assignLastValidGoalCount") set(value) { lastGoalCreated = value }

    /**
     * set the last valid goal count
     *
     * @param goalCount the last valid goal count
     */
    fun setLastValidGoalCount(goalCount: Int) {
        this.lastGoalCreated = goalCount
    }
}
