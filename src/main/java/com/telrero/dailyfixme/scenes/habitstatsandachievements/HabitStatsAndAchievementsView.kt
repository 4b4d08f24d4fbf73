/*
 * Callbacks the presenter drives: a typed result, an error, and the loading screen toggle. The
 * presenter shown here does not call onBack.
 */
package com.telrero.dailyfixme.scenes.habitstatsandachievements

import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.models.HabitStatsAndAchievementResponse
import com.telrero.dailyfixme.scenes.DfmView

interface HabitStatsAndAchievementsView: DfmView {

    fun onGetStatsSuccess(response: HabitStatsAndAchievementResponse)
    fun onLoadFailed(error: DfmErrorResponse)
    fun onBack()
    fun toggleLoadingScreen(show: Boolean)
}
