package com.telrero.dailyfixme.scenes.habitsmoodselection

import android.view.GestureDetector
import androidx.fragment.app.FragmentActivity
import com.telrero.dailyfixme.scenes.Presenter
import com.telrero.dailyfixme.widgets.DfmImageButton

/**
 * Contract between the mood selection view and its presenter.
 */
interface HabitsMoodPresenterImpl : Presenter {

    /**
     * Current mood selection state, if any
     */
    fun getState(): HabitsMoodSelectionState?

    /**
     * Loads the habits shown for the check-in.
     */
    fun loadHabits()

    /**
     * Updates the saved state with the mood chosen for the given date.
     */
    fun updateSavedStateMoodCheckInToday(moodType:String, date:String)

    /**
     * Saves the given mood selection state.
     */
    fun saveState(state:HabitsMoodSelectionState)

    /**
     * Marks a habit as checked or unchecked.
     */
    fun checkInHabit(item:String, status:Boolean)

    /**
     * Passes to [enabled] whether a reminder was set earlier by the user.
     */
    fun checkReminderIsEnabled(enabled : (Boolean) -> Unit)

    /**
     * Processes the selected mood.
     */
    fun moodCheckIn(mood:String)

    /**
     * Creates the swipe gesture detector used in the mood dialog.
     */
    fun getGesture(activity: FragmentActivity, btnEmojisAltLeft:DfmImageButton, btnEmojisAltRight:DfmImageButton): GestureDetector
}
