/*
 * Presenter of the mood tracker screen. It requests the tracker data and filtered mood stats
 * through MoodRoutes in the view's lifecycleScope and hands typed responses to MoodView. Two
 * separate loading flags are used: onMoodTrackerLoadStart for the full tracker and onLoadStart for
 * stats filtering. Every path of each request turns its flag off again. It also provides a touch
 * helper that blocks drags and swipes of calendar cells, and a fling detector that pages the
 * calendar through two buttons.
 */
package com.telrero.dailyfixme.scenes.mood

import android.view.GestureDetector
import android.view.MotionEvent

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.responses.MoodResponse
import com.telrero.dailyfixme.api.responses.MoodStatsResponse
import com.telrero.dailyfixme.api.routes.MoodRoutes
import com.telrero.dailyfixme.scenes.PresenterAbstract
import com.telrero.dailyfixme.widgets.DfmImageButton

import kotlin.math.abs

class Mood(private val view: MoodView) : PresenterAbstract(view), MoodPresenter {

    override fun onCreate() {
    }

    override fun onDestroy() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun getMoodTracker() {
        view.onMoodTrackerLoadStart(true)
        MoodRoutes.getMoodTrackerDetailReq(
            view.lifecycleScope,
            {
                // The flag goes off before the type check. A reply that is not a MoodResponse is
                // ignored without calling onLoadFailed, which only the error path does.
                view.onMoodTrackerLoadStart(false)
                (it as? MoodResponse)?.let { response -> view.onMoodTrackerDataCompleted(response) }
            },
            makeErrorHandler("getMoodTracker") {
                view.onMoodTrackerLoadStart(false)
                view.onLoadFailed()
            }
        )
    }

    override fun filterMoodStats(moodFilter: String) {
        // moodFilter is sent as given. The stats spinner listener passes the server value for the
        // chosen position, and the reply arrives in onFilterSuccess.
        view.onLoadStart(true)
        MoodRoutes.filterMoodStatsReq(
            moodFilter, view.lifecycleScope,
            ::onFilterSuccess,
            makeErrorHandler("filterMoodStats") { view.onLoadStart(false) }
        )
    }

    override fun onFilterSuccess(response: DfmApiResponse) {
        view.onLoadStart(false)
        (response as? MoodStatsResponse)?.let { view.onLoadCompleted(it) }
    }

    /**
     * Calendar cells neither move nor swipe away; month swipes are read by getGesture.
     */
    override val itemTouchListener: ItemTouchHelper =
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, 0) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean = false

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }
        })

    /**
     * A horizontal fling over the calendar clicks leftTouch (swipe right) or rightTouch (swipe
     * left).
     */
    override fun getGesture(
        app: FragmentActivity,
        leftTouch: DfmImageButton,
        rightTouch: DfmImageButton
    ): GestureDetector {

        return GestureDetector(app, object : GestureDetector.SimpleOnGestureListener() {

            private val SWIPE_THRESHOLD = 100
            private val SWIPE_VELOCITY_THRESHOLD = 100

            override fun onDown(e: MotionEvent): Boolean {
                // True here lets the detector go on to report the fling.
                return true
            }

            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                val diffX = e2.x - (e1?.x ?: 0f)
                val diffY = e2.y - (e1?.y ?: 0f)

                // Example: a drag of 120 px to the right at 400 px/s, with 30 px of vertical
                // movement, clicks leftTouch. A mostly vertical fling, or one of 100 px or less,
                // returns false.
                if (abs(diffX) > abs(diffY) && abs(diffX) > SWIPE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffX > 0) {
                        leftTouch.performClick()
                    } else {
                        rightTouch.performClick()
                    }
                    return true
                }
                return false
            }
        })
    }
}
