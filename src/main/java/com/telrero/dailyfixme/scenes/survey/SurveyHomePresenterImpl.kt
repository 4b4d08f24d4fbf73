/*
 * Fetches the signed-in user's active surveys through SurveyRoutes, reports loading, results and
 * failures to the view, and caches each non-null list in surveyState. The single requestRunning
 * flag allows only one request at a time. It is cleared before any view callback runs, so a retry
 * started from the onFailed screen can begin a new call.
 */
package com.telrero.dailyfixme.scenes.survey

import androidx.lifecycle.lifecycleScope

import com.telrero.dailyfixme.api.routes.SurveyRoutes
import com.telrero.dailyfixme.scenes.PresenterAbstract
import com.telrero.dailyfixme.utils.ProfileUtil

class SurveyHomePresenterImpl(private val view: SurveyHomeView): PresenterAbstract(view), SurveyHomePresenter {
    private var requestRunning = false
    override fun onCreate() {}

    override fun onPause() {}
    private var surveyState: SurveyState? = null

    override fun getActiveSurveys() {
        // Repeat taps are ignored while a fetch is pending. With no profile or no login token,
        // nothing is requested and the view is never notified.
        if(requestRunning) return
        ProfileUtil.getProfile()?.let { user ->
            user.loginToken?.let {
                requestRunning = true
                view.onLoadStart(true)
                SurveyRoutes.getActiveSurvey(
                    coroutineScope = view.lifecycleScope,
                    token = it,
                    success = {
                        requestRunning = false
                        it?.let {
                            // Only a non-null result replaces the cache. A null success keeps the
                            // earlier state, yet the view still receives null.
                            saveState(SurveyState(surveys = it.toMutableList()))
                        }
                        view.onLoadStart(false)
                        view.onLoadCompleted(it)
                    },
                    error = {
                        requestRunning = false
                        view.onLoadStart(false)
                        makeErrorHandler("getActiveSurvey") {
                            view.onFailed()
                        }.invoke(it)
                    }
                )
            }
        }
    }

    override fun getState(): SurveyState? {
        return surveyState
    }

    private fun saveState(surveyState: SurveyState) {
        this.surveyState = surveyState
    }

    override fun onResume() {}

    override fun onDestroy() {}
}
