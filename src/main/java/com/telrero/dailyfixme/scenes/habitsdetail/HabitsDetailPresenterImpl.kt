/*
 * Operations HabitDetailFragment calls on its presenter: check-in, update, start, pause and delete
 * requests, loading by uuid, and the calendar's swipe gesture and item-touch helper.
 */
package com.telrero.dailyfixme.scenes.habitsdetail

import android.view.GestureDetector

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ItemTouchHelper

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.models.NewHabit
import com.telrero.dailyfixme.scenes.Presenter
import com.telrero.dailyfixme.widgets.DfmImageButton

interface HabitsDetailPresenterImpl: Presenter {
    fun onLoadCompleted(response: DfmApiResponse)
    fun onLoadFailed()
    fun checkInHabit(habitID:String, checkIn:Boolean)
    fun deleteHabit(habitID:String)
    /** Deletes the habit the view shows (HabitDetailFragment.habitDetail). */
    fun deleteHabit()
    fun getHabitByPushNotification(habitID:String)
    fun getItemTouchListener(): ItemTouchHelper
    /**
     * Takes the calendar's back and forward arrow buttons; the fragment feeds every calendar touch
     * to the returned detector.
     */
    fun getGesture(
        activity: FragmentActivity,
        circularBackButtonView: DfmImageButton,
        circularEditButtonView: DfmImageButton
    ): GestureDetector

    fun updateHabit(newHabit: NewHabit)
    /**
     * Called with the uuid of the chosen preset variant.
     */
    fun startHabit(habitId: String)
    fun pauseHabit(isPaused: Boolean, habiId: String)

}
