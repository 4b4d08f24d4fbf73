/*
 * Callbacks HabitDetailFragment implements for its presenter: loaded habit, loading states,
 * check-in result, start, delete and pause changes.
 */
package com.telrero.dailyfixme.scenes.habitsdetail

import com.telrero.dailyfixme.models.Habit
import com.telrero.dailyfixme.scenes.DfmView

interface HabitDetailView :DfmView {
    fun onHabitLoaded(habit: Habit)
    fun loadingHabitScreen(show:Boolean)
    fun hasCheckIn(checkedIn:Boolean)
    fun hasStarted(habit: Habit)
    fun onHabitDeleted()
    fun toggleLoadingScreen(enable:Boolean)
    fun onPauseHabit(isPaused:Boolean)
}
