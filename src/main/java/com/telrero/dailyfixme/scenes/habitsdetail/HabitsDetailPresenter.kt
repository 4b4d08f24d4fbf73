/*
 * Turns the habit detail screen's actions into HabitsRoutes calls and feeds the results back to
 * the fragment. Each request runs in the fragment's lifecycleScope with a success lambda plus an
 * error handler from makeErrorHandler, tagged with the action's name. Where an action shows a
 * loading state, both paths turn it off again. Every state-changing action except updateHabit
 * calls DfmAppWidgetHabitsAndGoals.fetchLatestCheckIns after a successful reply. The lifecycle
 * hooks do nothing, and the presenter also supplies the calendar's touch helper and fling
 * detector.
 */
package com.telrero.dailyfixme.scenes.habitsdetail

import android.view.GestureDetector
import android.view.MotionEvent

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.DfmAppWidgetHabitsAndGoals
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.responses.SimpleResponse
import com.telrero.dailyfixme.api.routes.HabitsRoutes
import com.telrero.dailyfixme.models.HabitDetailResponse
import com.telrero.dailyfixme.models.NewHabit
import com.telrero.dailyfixme.scenes.PresenterAbstract
import com.telrero.dailyfixme.widgets.DfmImageButton

import kotlin.math.abs

/**
 * Presenter of the habit detail screen; HabitsDetailPresenterImpl is its contract (same naming as
 * HabitsMoodSelectionPresenter / HabitsMoodPresenterImpl).
 */
class HabitsDetailPresenter(private val view: HabitDetailFragment) : PresenterAbstract(view),
    HabitsDetailPresenterImpl {

    override fun onCreate() {
    }

    override fun onDestroy() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    /**
     * The loading screen stays on until onLoadCompleted or onLoadFailed turns it off, and both
     * paths do.
     */
    override fun getHabitByPushNotification(habitID: String) {
        view.loadingHabitScreen(true)
        HabitsRoutes.getHabitByUuid(
            habitID, view.lifecycleScope,
            { onLoadCompleted(it) },
            makeErrorHandler("getHabitByPushNotification") { onLoadFailed() }
        )
    }

    override fun onLoadCompleted(response: DfmApiResponse) {
        view.loadingHabitScreen(false)
        // A reply that is not a HabitDetailResponse still clears the loading screen but loads
        // nothing and shows no failure.
        val habit = (response as? HabitDetailResponse)?.habit ?: return
        view.onHabitLoaded(habit)
    }

    override fun onLoadFailed() {
        view.loadingHabitScreen(false)
    }

    override fun checkInHabit(habitID: String, checkIn: Boolean) {
        HabitsRoutes.checkInHabit(
            habitID, checkIn, view.lifecycleScope,
            {
                // The view updates only on a SimpleResponse with isSuccess true. Any other reply
                // is dropped silently, and an error reaches only the named handler, with no view
                // change.
                if ((it as? SimpleResponse)?.isSuccess == true) {
                    view.hasCheckIn(checkIn)
                    DfmAppWidgetHabitsAndGoals.fetchLatestCheckIns()
                }
            },
            makeErrorHandler("habitCheckIn")
        )
    }

    override fun deleteHabit() {
        // Does nothing while the view holds no habitDetail.
        view.habitDetail?.let { deleteHabit(it.uuid) }
    }

    override fun deleteHabit(habitID: String) {
        view.toggleLoadingScreen(true)
        HabitsRoutes.deleteHabit(
            habitID, view.lifecycleScope,
            {
                // On success the loading screen is left on and onHabitDeleted is called; only a
                // refusal or an error turns it off, so the screen stays usable.
                if ((it as? SimpleResponse)?.isSuccess == true) {
                    view.onHabitDeleted()
                    DfmAppWidgetHabitsAndGoals.fetchLatestCheckIns()
                } else {
                    view.toggleLoadingScreen(false)
                }
            },
            makeErrorHandler("deleteHabit") { view.toggleLoadingScreen(false) }
        )
    }

    override fun startHabit(habitId: String) {
        view.toggleLoadingScreen(true)
        HabitsRoutes.startHabit(
            habitId, view.lifecycleScope,
            {
                // The loading screen goes off before the reply's type is checked. A reply of
                // another type therefore clears it without the view hearing of a start.
                view.toggleLoadingScreen(false)
                (it as? HabitDetailResponse)?.let { response ->
                    view.hasStarted(response.habit)
                    DfmAppWidgetHabitsAndGoals.fetchLatestCheckIns()
                }
            },
            makeErrorHandler("startHabit") { view.toggleLoadingScreen(false) }
        )
    }

    override fun pauseHabit(isPaused: Boolean, habiId: String) {
        HabitsRoutes.pauseHabit(
            habiId, isPaused, view.lifecycleScope,
            {
                // isPaused is the new state to set, and the view learns of it only after a
                // successful reply.
                if ((it as? SimpleResponse)?.isSuccess == true) {
                    view.onPauseHabit(isPaused)
                    DfmAppWidgetHabitsAndGoals.fetchLatestCheckIns()
                }
            },
            makeErrorHandler("pauseHabit")
        )
    }

    /**
     * Saves reminder changes; the view has already applied them to its habit.
     */
    override fun updateHabit(newHabit: NewHabit) {
        // The success callback is empty and a failure reaches only the error handler, so the view
        // keeps its changes even when the save fails.
        HabitsRoutes.saveHabit(
            view.lifecycleScope, newHabit, true,
            {},
            makeErrorHandler("updateHabit")
        )
    }

    /**
     * Calendar cells neither move nor swipe away; month swipes are read by getGesture.
     */
    override fun getItemTouchListener(): ItemTouchHelper {
        // Zero drag and swipe direction flags mean no drag or swipe ever starts, so onMove and
        // onSwiped are never acted on.
        return ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, 0) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean = false

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }
        })
    }

    /**
     * A horizontal fling over the calendar clicks the back (swipe right) or forward (swipe left)
     * button.
     */
    override fun getGesture(
        activity: FragmentActivity,
        circularBackButtonView: DfmImageButton,
        circularEditButtonView: DfmImageButton
    ): GestureDetector {

        return GestureDetector(activity, object : GestureDetector.SimpleOnGestureListener() {

            private val SWIPE_THRESHOLD = 100
            private val SWIPE_VELOCITY_THRESHOLD = 100

            override fun onDown(e: MotionEvent): Boolean {
                // Returning true on the down event lets the detector keep following the gesture,
                // so onFling can be reported.
                return true
            }

            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                // A null e1 counts as a start at 0, so diffX and diffY become e2's own
                // coordinates.
                val diffX = e2.x - (e1?.x ?: 0f)
                val diffY = e2.y - (e1?.y ?: 0f)

                // Thresholds are in pixels and pixels per second. Example: a move from x 300 to x
                // 150 at -800 px/s, with 20 px of vertical change, gives diffX -150; that beats
                // both 100s and clicks the edit button.
                if (abs(diffX) > abs(diffY) && abs(diffX) > SWIPE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffX > 0) {
                        circularBackButtonView.performClick()
                    } else {
                        circularEditButtonView.performClick()
                    }
                    return true
                }
                return false
            }
        })
    }
}
