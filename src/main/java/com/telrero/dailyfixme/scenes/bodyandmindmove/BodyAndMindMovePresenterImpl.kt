/*
 * Sends fetch requests through the route helpers in the view's lifecycle scope and delivers the
 * results straight to the view's success and error callbacks. Only the move state is kept here;
 * the playlist state is neither stored nor returned.
 */
package com.telrero.dailyfixme.scenes.bodyandmindmove

import androidx.lifecycle.lifecycleScope

import com.telrero.dailyfixme.api.routes.NewAndExclusiveRoutes
import com.telrero.dailyfixme.api.routes.SeriesRoutes
import com.telrero.dailyfixme.scenes.bodyandmindplaylist.BodyAndMindPlaylistState
import com.telrero.dailyfixme.utils.ProfileUtil

class BodyAndMindMovePresenterImpl(private val view: BodyAndMindMoveView): BodyAndMindMovePresenter {
    private var bodyAndMindMoveState: BodyAndMindMoveState? = null

    override fun saveState(mindAndBodyMoveState: BodyAndMindMoveState) {
        bodyAndMindMoveState = mindAndBodyMoveState
    }

    override fun getState(): BodyAndMindMoveState? {
       return bodyAndMindMoveState
    }

    override fun saveState(bodyAndMindPlaylistState: BodyAndMindPlaylistState) {}

    override fun getSeriesState(): BodyAndMindPlaylistState? = null

    override fun fetchNewAndExclusives() {
        view.toggleLoading(true)

        // The request is made only when a stored profile with a login token exists; otherwise no
        // request is sent.
        ProfileUtil.getProfile()
            ?.loginToken
            ?.let { token ->
                NewAndExclusiveRoutes.getNewAndExclusives(
                    view.lifecycleScope,
                    token,
                    view::onNewAndExclusivesFetched,
                    view::onNewAndExclusivesFetchError
                )
            }
    }

    override fun fetchSeries(seriesUuid: String) {
        view.toggleLoading(true)

        // Unlike the new-and-exclusive fetch, this call passes no login token.
        SeriesRoutes.getSeriesCategory(
            seriesUuid,
            view.lifecycleScope,
            view::onSeriesFetch,
            view::onSeriesError
        )
    }
}
