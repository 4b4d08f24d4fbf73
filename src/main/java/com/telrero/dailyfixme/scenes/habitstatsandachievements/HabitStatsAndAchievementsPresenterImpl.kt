/*
 * Adds to Presenter the single call the view uses to start loading.
 */
package com.telrero.dailyfixme.scenes.habitstatsandachievements

import com.telrero.dailyfixme.scenes.Presenter

interface HabitStatsAndAchievementsPresenterImpl: Presenter {
    fun loadStatsAndAchievements()
}
