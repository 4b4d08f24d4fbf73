/*
 * Drives a team goal detail screen. Each action method checks a single in-flight flag, asks the
 * view for confirmation when deleting, completing or reverting, shows the loading screen, and
 * starts a TeamGoalRoutes call on the fragment's lifecycleScope. Success and failure both arrive
 * through private callbacks that clear the flag, hide the loading screen and tell the view what
 * happened. Completion and revert also recount the goal's local copy for the current profile
 * before handing it back to the view. The view is only touched while it is a Fragment that is not
 * detached.
 */
package com.telrero.dailyfixme.scenes.teamgoal.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.responses.TeamGoalDetailResponse
import com.telrero.dailyfixme.api.routes.TeamGoalRoutes
import com.telrero.dailyfixme.models.NewTeamGoal
import com.telrero.dailyfixme.models.TeamGoal
import com.telrero.dailyfixme.scenes.PresenterAbstract
import com.telrero.dailyfixme.utils.ProfileUtil

class TeamGoalDetailPresenterImpl(private val view: TeamGoalDetailView) : PresenterAbstract(view),
    TeamGoalDetailPresenter {

    /**
     * Set while a route call is outstanding so that repeated taps cannot start a second request;
     * each success and failure callback below clears it.
     */
    private var requestRunning = false
    /**
     * None of the lifecycle hooks does any work here; requests start only from the action methods
     * below.
     */
    override fun onCreate() {

    }

    override fun onPause() {

    }

    override fun onResume() {

    }

    override fun onDestroy() {
    }

    override fun completeTeamGoal(teamGoal: TeamGoal) {
        if (requestRunning) {
            return
        }
        // The is-check smart-casts view to Fragment, which gives access to isDetached and
        // lifecycleScope; a detached fragment makes the call a silent no-op.
        if (view is Fragment && !view.isDetached) {
            (view).confirmCompletion {
                (view).toggleLoadingScreen(true)
                // Set inside the confirmation callback, so the guard above does not apply while
                // the prompt is still open.
                requestRunning = true
                // lifecycleScope ties the request to the fragment's lifecycle, and the success
                // lambda carries teamGoal so the local copy can be updated without fetching it
                // again.
                TeamGoalRoutes.completeTeamGoal(
                    (view).lifecycleScope,
                    teamGoal.uuid,
                    { onTeamGoalCompleted(it, teamGoal) },
                    makeErrorHandler("onTeamGoalComplete") {
                        onUpdateTeamGoalDetailFailed()
                    })
            }
        }
    }

    override fun deleteTeamGoal(uuid: String) {
        if (requestRunning) {
            return
        }
        if (view is Fragment && !view.isDetached) {
            (view).confirmDelete {
                (view).toggleLoadingScreen(true)
                requestRunning = true
                // On failure, onDeleteFail lets the view react to a failed delete separately from
                // other failures.
                TeamGoalRoutes.deleteTeamGoal(
                    (view).lifecycleScope,
                    uuid,
                    ::onTeamGoalDeleted,
                    makeErrorHandler("onTeamGoalDelete") {
                        onDeleteFail()
                    })
            }
        }
    }

    override fun getTeamGoalByUUID(uuid: String) {
        if (requestRunning) {
            return
        }
        // Here the flag is set before the view check, unlike the confirmation-driven actions
        // above.
        requestRunning = true
        if (view is Fragment && !view.isDetached) {
            (view).toggleLoadingScreen(true)
            TeamGoalRoutes.getTeamGoalByUuid(
                uuid,
                (view).lifecycleScope,
                ::onTeamGoalFetch,
                makeErrorHandler("showTeamGoalByUUID") {
                    onUpdateTeamGoalDetailFailed()
                })
        }
    }

    override fun updateReminder(newTeamGoal: NewTeamGoal) {
        if (requestRunning) {
            return
        }
        requestRunning = true
        if (view is Fragment && !view.isDetached) {
            (view).toggleLoadingScreen(true)
            TeamGoalRoutes.updateTeamGoalReminder(
                (view).lifecycleScope, newTeamGoal, ::onReminderUpdated, makeErrorHandler(
                    "onTeamGoalReminderUpdate"
                ) {
                    onUpdateTeamGoalDetailFailed()
                }
            )
        }
    }

    override fun revertCompletedTeamGoal(teamGoal: TeamGoal) {
        if (requestRunning) {
            return
        }
        if (view is Fragment && !view.isDetached) {
            (view).confirmUndoCompletion {
                (view).toggleLoadingScreen(true)
                TeamGoalRoutes.revertTeamGoal(
                    (view).lifecycleScope,
                    teamGoal.uuid,
                    { onTeamGoalReverted(it, teamGoal) },
                    makeErrorHandler("onRevertTeamGoal") {
                        onUpdateTeamGoalDetailFailed()
                    })
            }
        }
    }

    private fun onTeamGoalDeleted(response: DfmApiResponse) {
        requestRunning = false
        if (view is Fragment && !view.isDetached) {
            (view).onDeleted()
            (view).toggleLoadingScreen(false)
        }
    }

    private fun onTeamGoalReverted(response: DfmApiResponse, teamGoal: TeamGoal) {
        requestRunning = false
        if (view is Fragment && !view.isDetached) {
            // The local recount runs only when a profile with a non-empty uuid exists and the goal
            // lists employees; otherwise the view still receives the goal unchanged.
            ProfileUtil.getProfile()?.uuid?.takeIf { it.isNotEmpty() }?.let { myUuid ->
                if (!teamGoal.teamGoalEmployees.isNullOrEmpty()) {
                    // Runs after updateEmployeeCompletedStatus, so teamCompleted reads
                    // employeesStatusCompleted with the revert counted.
                    teamGoal.updateEmployeeCompletedStatus(myUuid)
                    toggleTeamGoalAsCompleted(teamGoal, myUuid)
                }
            }
            (view).onUndoCompletionCompleted(teamGoal)
            (view).toggleLoadingScreen(false)
        }
    }

    private fun onTeamGoalCompleted(response: DfmApiResponse, teamGoal: TeamGoal) {
        requestRunning = false
        if (view is Fragment && !view.isDetached) {
            ProfileUtil.getProfile()?.uuid?.takeIf { it.isNotEmpty() }?.let { myUuid ->
                if (!teamGoal.teamGoalEmployees.isNullOrEmpty()) {
                    // The server has already accepted the completion, so the local copy is updated
                    // to match rather than reloaded.
                    teamGoal.updateEmployeeCompletedStatus(myUuid)
                    toggleTeamGoalAsCompleted(teamGoal, myUuid)
                }
            }
            (view).onCompleted(teamGoal)
            (view).toggleLoadingScreen(false)
        }
    }

    /**
     * A reminder change needs no reload; success only clears the flag and hides the loading
     * screen.
     */
    private fun onReminderUpdated(response: DfmApiResponse) {
        requestRunning = false
        if (view is Fragment && !view.isDetached) {
            (view).toggleLoadingScreen(false)
        }
    }

    private fun onTeamGoalFetch(response: DfmApiResponse) {
        requestRunning = false
        if (view is Fragment && !view.isDetached) {
            // Only a TeamGoalDetailResponse carries the goal to display; any other response type
            // ends the callback here.
            val detailResponse = response as? TeamGoalDetailResponse ?: return
            (view).toggleLoadingScreen(false)
            (view).loadTeamGoalDetail(detailResponse.teamGoal)
        }
    }

    /**
     * Shared failure path for fetch, completion, revert and reminder updates; it only clears the
     * flag and hides the loading screen.
     */
    private fun onUpdateTeamGoalDetailFailed() {
        requestRunning = false
        if (view is Fragment && !view.isDetached) {
            (view).toggleLoadingScreen(false)
        }
    }

    /**
     * isTeamCompleted becomes true only when every employee counts as completed. For example, 3 of 3
     * gives true and 2 of 3 gives false. If myUuid is not among the employees, the goal is left
     * untouched.
     */
    private fun toggleTeamGoalAsCompleted(teamGoal: TeamGoal, myUuid: String) {
        val teamGoalEmployee = teamGoal.teamGoalEmployees.find { it.employeeUuid == myUuid }
        if (teamGoalEmployee != null) {
            // The assignment works in both directions, so a revert that drops the count below the
            // employee total sets the flag back to false.
            teamGoal.isTeamCompleted =
                teamGoal.employeesStatusCompleted == teamGoal.teamGoalEmployees.size
        }
    }

    /**
     * Unlike onUpdateTeamGoalDetailFailed, this also calls the view's onDeleteFail so the screen
     * can respond to the failed delete.
     */
    private fun onDeleteFail() {
        requestRunning = false
        if (view is Fragment && !view.isDetached) {
            (view).onDeleteFail()
            (view).toggleLoadingScreen(false)
        }
    }
}
