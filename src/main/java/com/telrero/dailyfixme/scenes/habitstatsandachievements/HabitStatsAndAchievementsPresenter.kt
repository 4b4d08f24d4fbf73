/*
 * Drives the stats-and-achievements screen. loadStatsAndAchievements shows the loading screen and
 * asks HabitsRoutes for the data in the view's lifecycleScope, passing two callbacks. Each
 * callback first clears the in-flight flag. It then passes the typed result or the error to the
 * view, but only while the view is a Fragment that is not detached. The lifecycle hooks do
 * nothing.
 */
package com.telrero.dailyfixme.scenes.habitstatsandachievements

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.routes.HabitsRoutes
import com.telrero.dailyfixme.models.HabitStatsAndAchievementResponse
import com.telrero.dailyfixme.scenes.PresenterAbstract

class HabitStatsAndAchievementsPresenter(private val view: HabitStatsAndAchievementsView) :
    PresenterAbstract(
        view
    ),
    HabitStatsAndAchievementsPresenterImpl {

    /**
     * Blocks overlapping requests. It is set before the route call and cleared first in both
     * callbacks, so their early returns still allow a later retry.
     */
    private var requestRunning = false

    override fun loadStatsAndAchievements() {

        if(requestRunning) return
        view.toggleLoadingScreen(true)
        requestRunning = true

        HabitsRoutes.statsAndAchievements(
            view.lifecycleScope,
            this::onLoadCompleted,
            this::onLoadFailed
        )
    }

    private fun onLoadCompleted(response: DfmApiResponse) {

        requestRunning = false
        // A response of any other type is dropped without calling the view.
        val apiResponse = response as? HabitStatsAndAchievementResponse ?: return
        val fragment = view as? Fragment ?: return
        if(fragment.isDetached) return
        view.onGetStatsSuccess(apiResponse)
        view.toggleLoadingScreen(false)
    }

    private fun onLoadFailed(response: DfmErrorResponse) {
        requestRunning = false
        val fragment = view as? Fragment ?: return
        if(fragment.isDetached) return
        view.onLoadFailed(response)
    }

    override fun onCreate() {}

    override fun onResume() {}

    override fun onPause() {}

    override fun onDestroy() {}
}
