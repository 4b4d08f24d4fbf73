/*
 * Presenter that fetches goal stats and achievements through GoalRoutes in the view's
 * lifecycleScope and hands the outcome to the view. loadStatsAndAchievements shows the loading
 * screen and sets requestRunning. Either callback clears requestRunning, so the next load can
 * start. Results reach the view only while it is a Fragment that is not detached. This class hides
 * the loading screen only on a successful result.
 */
package com.telrero.dailyfixme.scenes.goalstatsandachievements

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.routes.GoalRoutes
import com.telrero.dailyfixme.models.StatsAndAchievementResponse
import com.telrero.dailyfixme.scenes.PresenterAbstract

class GoalStatsAndAchievement(private val view: GoalStatsAchievementView):
    PresenterAbstract(view), GoalStatsAndAchievementPresenter {
    private var dataLoaded = false
    private var requestRunning = false

    override fun loadStatsAndAchievements() {
        // A call made while a request is in flight returns at once, so repeated taps start one
        // request.
        if(requestRunning) return

        view.toggleLoadingScreen(true)
        requestRunning = true

        GoalRoutes.getGoalStatsAndAchievement(
            view.lifecycleScope,
            ::onLoadCompleted,
            ::onLoadFailed
        )
    }

    private fun onLoadCompleted(response: DfmApiResponse) {
        requestRunning = false

        (response as? StatsAndAchievementResponse)?.let {
            // Reached only for a StatsAndAchievementResponse; any other response type clears
            // requestRunning and leaves the view untouched.
            dataLoaded = true

            (view as? Fragment)?.let {
                // Skips the UI calls when the fragment has been detached by the time the network
                // callback arrives.
                if(!it.isDetached){
                    view.onCompleted(response)
                    view.toggleLoadingScreen(false)
                }
            }
        }

    }

    private fun onLoadFailed(response: DfmErrorResponse) {
        requestRunning = false
        dataLoaded = false

        (view as? Fragment)?.let {
            if(!it.isDetached){
                view.onLoadFailed(response)
            }
        }
    }

    /**
     * The Presenter lifecycle hooks have no work to do here.
     */
    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onDestroy() {

    }

    override fun onCreate() {

    }



}
