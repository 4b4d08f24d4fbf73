/*
 * Snapshot of the loaded mood response and the total habit count, stored and returned by the
 * presenter.
 */
package com.telrero.dailyfixme.scenes.habitsmoodselection

import com.telrero.dailyfixme.api.responses.MoodResponse

class HabitsMoodSelectionState (
    val moodResponse: MoodResponse,
    private val totalHabitCreated: Int
) {
    val totalHabitsCreated: Int
        get() = totalHabitCreated
}
