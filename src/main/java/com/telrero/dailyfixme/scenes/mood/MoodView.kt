package com.telrero.dailyfixme.scenes.mood

import com.telrero.dailyfixme.api.responses.MoodResponse
import com.telrero.dailyfixme.api.responses.MoodStatsResponse
import com.telrero.dailyfixme.scenes.DfmView

/**
 * Callback for [MoodPresenter]
**/
interface MoodView : DfmView {
    /**
     * Called on a ui interaction to change stats view
     * displays appropriate loading icon
     * @param showLoading
    **/
    fun onLoadStart(showLoading : Boolean)
    /**
     * Called once the needed mood stats have been returned
     * @param responseArray [MoodStatsResponse]
    **/
    fun onLoadCompleted(responseArray : MoodStatsResponse)
    /**
     * Called once the needed resources have failed to load
    **/
    fun onLoadFailed()
    /**
     * Called to display appropriate loader for [MoodTrackerLayout]
    **/
    fun onMoodTrackerLoadStart(showLoading: Boolean)
    /**
     * Called once the needed resources to add tags to a chip view have been returned
     * @param response [MoodResponse]
    **/
    fun onMoodTrackerDataCompleted(response: MoodResponse)
}
