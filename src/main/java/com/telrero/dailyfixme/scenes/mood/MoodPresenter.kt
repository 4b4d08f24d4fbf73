package com.telrero.dailyfixme.scenes.mood

import android.view.GestureDetector
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ItemTouchHelper
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.scenes.Presenter
import com.telrero.dailyfixme.widgets.DfmImageButton

/**
 * Contract for the mood screen. filterMoodStats and getMoodTracker start server calls whose
 * results reach MoodView. itemTouchListener and getGesture supply touch handling for the mood
 * list, with the two buttons passed in.
 */
interface MoodPresenter : Presenter {
    /**
     * A server call to apply any selected filters on the moods [graph]
    **/
    fun filterMoodStats(moodFilter : String)
    /**
     * Clear current data and callback function from filter
    **/
    fun onFilterSuccess(response: DfmApiResponse)
    /**
     * Get the details of the mood tracker
     * (to handle add mood button)
    **/
    fun getMoodTracker()
    /**
     * Get the ItemTouchHelper for this recyclerView
     * @return ItemTouchHelper
    **/
    val itemTouchListener : ItemTouchHelper
    /**
     * Handle GestureDetector for this recyclerView
     * @param app [FragmentActivity]
     * @param leftTouch [DfmImageButton]
     * @param rightTouch [DfmImageButton]
     * @return GestureDetector
    **/
    fun getGesture(app: FragmentActivity, leftTouch : DfmImageButton, rightTouch : DfmImageButton) : GestureDetector
}
