/*
 * Drives the habit and mood selection screen: it loads habits, preset habits and mood data, sends
 * mood and habit check-ins, and turns horizontal flings into back or forward button clicks. One
 * requestRunning flag allows only one request at a time, and success and failure callbacks clear
 * it. Results reach the view only when the view is a Fragment that is not detached; if the view is
 * not a Fragment, the safe cast gives null, and null == false is false. Successful check-ins also
 * call fetchLatestCheckIns. Saved screen state is kept in memory and patched locally after a mood
 * check-in.
 */
package com.telrero.dailyfixme.scenes.habitsmoodselection

import android.view.GestureDetector
import android.view.MotionEvent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.telrero.dailyfixme.DfmAppWidgetHabitsAndGoals
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.responses.MoodResponse
import com.telrero.dailyfixme.api.responses.SimpleResponse
import com.telrero.dailyfixme.api.routes.HabitsRoutes
import com.telrero.dailyfixme.api.routes.MoodRoutes
import com.telrero.dailyfixme.models.MoodHistories
import com.telrero.dailyfixme.scenes.PresenterAbstract
import com.telrero.dailyfixme.widgets.DfmImageButton

import kotlin.math.abs

class HabitsMoodSelectionPresenter(private val view: HabitsMoodSelectionView) : PresenterAbstract(
    view
), HabitsMoodPresenterImpl {

    /**
     * Shared by loadHabits, moodCheckIn and checkInHabit. A call made while another request is in
     * flight is dropped, not queued.
     */
    private var requestRunning: Boolean = false
    /**
     * Set only by saveState. Until then getState returns null and updateSavedStateMoodCheckInToday
     * does nothing.
     */
    private var habitsMoodSelectionState: HabitsMoodSelectionState? = null

    override fun loadHabits() {

        if(requestRunning) return
        view.onLoadStart()
        requestRunning = true

        // The error handler comes before the success callback here, while the mood and habit
        // check-in routes take it last. On success the flag is cleared even when the view update
        // is skipped.
        HabitsRoutes.getHabitsMoodTrackerAndPreset(
            view.lifecycleScope,
            makeErrorHandler("loadHabits") { onLoadFailed() },
            { habits, presetHabits, mood ->

                if((view as? Fragment)?.isDetached == false) {
                    view.onLoadCompleted(
                        habits.habits,
                        presetHabits.presetHabits,
                        mood,
                        habits.totalHabitsCreated
                    )
                }
                requestRunning = false
            })

    }

    override fun getState(): HabitsMoodSelectionState? {
        return habitsMoodSelectionState
    }

    override fun moodCheckIn(mood: String) {

        if(requestRunning) return
        requestRunning = true

        MoodRoutes.moodCheckIn(
            mood, view.lifecycleScope,
            { onCheckInCompleted(it, mood) },
            makeErrorHandler("moodCheckIn") { onLoadFailed() }
        )
    }

    /**
     * Any response other than a SimpleResponse with isSuccess false counts as success, so other
     * response types still notify the view and refresh the widget data.
     */
    private fun onCheckInCompleted(apiResponse: DfmApiResponse, mood: String) {

        // Cleared before the check below; a rejected SimpleResponse shows the retry layout and
        // leaves the widget untouched.
        requestRunning = false
        if(apiResponse is SimpleResponse && !apiResponse.isSuccess) { onLoadFailed(); return }

        if((view as? Fragment)?.isDetached == false) {
            view.moodCheckinCompleted(mood)
        }
        // This runs even when the view is detached, so the widget data is refreshed regardless of
        // the screen.
        DfmAppWidgetHabitsAndGoals.fetchLatestCheckIns()
    }

    /**
     * This overload is picked by its uuid and state parameters. Unlike the mood version, it
     * ignores a non-SimpleResponse or a failed one without calling onLoadFailed, so the view hears
     * nothing.
     */
    private fun onCheckInCompleted(apiResponse: DfmApiResponse, uuid: String, state: Boolean) {

        requestRunning = false
        if(apiResponse !is SimpleResponse) return
        if(!apiResponse.isSuccess) return
        if((view as? Fragment)?.isDetached == false) {
            view.onHabitCheckIn(uuid, state)
        }
        DfmAppWidgetHabitsAndGoals.fetchLatestCheckIns()
    }

    override fun checkInHabit(uuid: String, hasCheckedIn: Boolean) {

        if(requestRunning) return
        requestRunning = true

        HabitsRoutes.checkInHabit(
            uuid, hasCheckedIn, view.lifecycleScope,
            { onCheckInCompleted(it, uuid, hasCheckedIn) },
            makeErrorHandler("habitCheckIn") {
                onLoadFailed()
            })
    }

    /**
     * This is the shared failure path for all three requests. It clears the flag even when the
     * view is detached, so later requests are not blocked.
     */
    private fun onLoadFailed() {

        requestRunning = false
        if((view as? Fragment)?.isDetached == false) view.onLoadFailed()
    }

    override fun getGesture(
        ctx: FragmentActivity,
        iconBack: DfmImageButton,
        iconForward: DfmImageButton
    ) : GestureDetector {

        return GestureDetector(ctx, object: GestureDetector.SimpleOnGestureListener() {

            // The distance is in MotionEvent pixels and the velocity is in pixels per second, as
            // GestureDetector reports it.
            private val SWIPE_THRESHOLD = 100
            private val SWIPE_VELOCITY_THRESHOLD = 100

            override fun onDown(e: MotionEvent): Boolean {
                return true // Always return true for onDown to enable gesture detection
            }

            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                // When e1 is null, its coordinates fall back to 0, so diffX becomes e2.x; for
                // example, e2.x of 300 reads as a 300 px right swipe.
                val diffX = e2.x - (e1?.x ?: 0f)
                val diffY = e2.y - (e1?.y ?: 0f)

                // A 150 px right drag with 40 px of vertical movement at 500 px/s passes all three
                // checks and clicks iconBack. A drag with 200 px of vertical movement fails the
                // first check and returns false.
                if (abs(diffX) > abs(diffY) && abs(diffX) > SWIPE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffX > 0) {
                        // Swipe to the right: Action for iconBack
                        iconBack.performClick()
                    } else {
                        // Swipe to the left: Action for iconForward
                        iconForward.performClick()
                    }
                    return true
                }
                return false
            }
        })
    }

    /**
     * These lifecycle overrides hold no logic.
     */
    override fun onCreate() {

    }

    override fun onDestroy() {

    }

    override fun onPause() {

    }

    override fun onResume() {

    }

    override fun saveState(state: HabitsMoodSelectionState) {
        this.habitsMoodSelectionState = state
    }

    /**
     * Dates are matched as plain strings, so dateToday must use the same format as the saved
     * history entries.
     */
    override fun updateSavedStateMoodCheckInToday(newMoodType: String, dateToday : String) {
        val moodHistories = habitsMoodSelectionState?.moodResponse?.moodHistories
        val existingMood = moodHistories?.firstOrNull { it.date == dateToday }
        if (existingMood != null) {
            // This changes the saved MoodResponse object itself, so getState returns the updated
            // history.
            existingMood.moodType = newMoodType
        } else {
            moodHistories?.add(MoodHistories(
                dateToday, newMoodType))
        }
    }

    override fun checkReminderIsEnabled(callback: (reminderEnable : Boolean) -> Unit) {
        // Only reminderEnabled is used from the response. Any failure reports false to the
        // callback.
        MoodRoutes.getMoodTrackerDetailReq(view.lifecycleScope, {
            moodResponse ->
            val response = moodResponse as MoodResponse
            callback(response.reminderEnabled)
        }, { callback(false) })
    }
}
