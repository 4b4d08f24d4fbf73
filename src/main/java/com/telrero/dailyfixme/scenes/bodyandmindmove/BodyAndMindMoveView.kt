package com.telrero.dailyfixme.scenes.bodyandmindmove

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.NewAndExclusiveResponse
import com.telrero.dailyfixme.scenes.DfmView

/**
 * Contract for the Body & Mind Move screen. Series and New & Exclusive fetches each report through
 * their own success and error callbacks. Loading is toggled separately.
 */
interface BodyAndMindMoveView : DfmView {

    /**
     * Passes the view a response from the NEA banner series calls
     */
    fun onSeriesFetch(response: DfmApiResponse)

    /**
     * Issues a call to the view to present an error related to the series fetch
     */
    fun onSeriesError(error: DfmErrorResponse)

    /**
     * Handles the NewAndExclusiveResponse from the content fetch
     */
    fun onNewAndExclusivesFetched(response: NewAndExclusiveResponse)

    /**
     * Handles the error from fetching NewAndExclusive content
     */
    fun onNewAndExclusivesFetchError(error: DfmErrorResponse)

    /**
     * Toggles loading progress in the view
     */
    fun toggleLoading(isLoading: Boolean)
}
