/*
 * Presenter contract for a move screen: it holds move and playlist state for restoring, and it
 * starts fetches of new-and-exclusive items and of a series by uuid.
 */
package com.telrero.dailyfixme.scenes.bodyandmindmove

import com.telrero.dailyfixme.scenes.bodyandmindplaylist.BodyAndMindPlaylistState

interface BodyAndMindMovePresenter {
    fun saveState(mindAndBodyMoveState: BodyAndMindMoveState)

    fun getState(): BodyAndMindMoveState?

    fun saveState(bodyAndMindPlaylistState: BodyAndMindPlaylistState)

    fun getSeriesState(): BodyAndMindPlaylistState?

    fun fetchNewAndExclusives()

    fun fetchSeries(seriesUuid: String)
}
