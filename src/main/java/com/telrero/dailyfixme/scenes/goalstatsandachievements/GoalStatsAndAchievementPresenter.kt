/*
 * Contract for the presenter that loads a goal's stats and achievements.
 */
package com.telrero.dailyfixme.scenes.goalstatsandachievements

import com.telrero.dailyfixme.scenes.Presenter

interface GoalStatsAndAchievementPresenter:Presenter {
    fun loadStatsAndAchievements()
}
