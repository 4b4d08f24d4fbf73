/*
 * Callbacks a stats-and-achievements screen implements so its presenter can show or hide loading,
 * report a failed or finished load, and go back.
 */
package com.telrero.dailyfixme.scenes.goalstatsandachievements

import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.models.StatsAndAchievementResponse
import com.telrero.dailyfixme.scenes.DfmView

interface GoalStatsAchievementView:DfmView {
    fun toggleLoadingScreen(enable:Boolean)
    fun onLoadFailed(response: DfmErrorResponse)
    fun onCompleted(response: StatsAndAchievementResponse)
    fun onBack()
}
