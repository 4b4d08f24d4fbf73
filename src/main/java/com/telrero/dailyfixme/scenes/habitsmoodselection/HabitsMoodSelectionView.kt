/*
 * Callbacks the presenter calls: onLoadStart before a load, onLoadCompleted on success,
 * onLoadFailed after failed requests, and a confirmation after each successful mood or habit
 * check-in.
 */
package com.telrero.dailyfixme.scenes.habitsmoodselection

import com.telrero.dailyfixme.api.responses.MoodResponse
import com.telrero.dailyfixme.models.Habit
import com.telrero.dailyfixme.scenes.DfmView

interface HabitsMoodSelectionView : DfmView {

    fun onLoadCompleted(
        habits: List<Habit>,
        presetHabits: List<Habit>,
        moodResponse: MoodResponse,
        totalHabitsCreated: Int
    )

    fun onLoadStart()

    fun onLoadFailed()

    fun moodCheckinCompleted(moodType: String)

    fun onHabitCheckIn(uuid: String, state: Boolean)
}
