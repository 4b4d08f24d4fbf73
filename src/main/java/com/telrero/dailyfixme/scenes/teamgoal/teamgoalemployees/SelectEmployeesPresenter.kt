/*
 * Fetches the team's employees for the picker view and ignores new calls while one request is in
 * flight. The request runs in the view's lifecycleScope. On success the response must be a
 * TeamEmployeesResponse, and results reach the view only if it is a Fragment that is not detached.
 */
package com.telrero.dailyfixme.scenes.teamgoal.teamgoalemployees

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.routes.TeamGoalRoutes
import com.telrero.dailyfixme.models.TeamEmployeesResponse
import com.telrero.dailyfixme.scenes.PresenterAbstract

class SelectEmployeesPresenter(private val view: SelectEmployeeView) : PresenterAbstract(view), SelectEmployeesPresenterImpl {

    /**
     * Guards against overlapping requests. Both onLoad and onLoadFalied clear it before any early
     * return, so a later call can retry.
     */
    private var requestRunning = false

    override fun getTeamGoalEmployees() {
        if (requestRunning) {
            return
        }

        requestRunning = true
        view.updateLoadingState(true)
        TeamGoalRoutes.getTeamGoalEmployees(
            view.lifecycleScope,
            {
                onLoad(it)
            },
            makeErrorHandler(SelectEmployeesPresenter::class.java.name) { onLoadFalied() }
        )
    }

    private fun onLoad(response: DfmApiResponse) {
        requestRunning = false
        // A response of any other type ends here without calling the view at all.
        val r = response as? TeamEmployeesResponse ?: return

        val fragment = view as? Fragment ?: return
        // For a detached fragment the result is dropped, and updateLoadingState(false) is not sent
        // either.
        if (!fragment.isDetached) {
            view.getEmployeesSuccess(r)
            view.updateLoadingState(false)
        }
    }

    private fun onLoadFalied() {
        requestRunning = false
        val fragment = view as? Fragment ?: return
        if (!fragment.isDetached) {
            view.getEmployeesFailed()
            view.updateLoadingState(false)
        }
    }

}
