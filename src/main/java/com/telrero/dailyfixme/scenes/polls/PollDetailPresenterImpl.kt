/*
 * Loads a single poll for the detail view, and submits or retracts votes on it or deletes it. All
 * public actions share one requestRunning flag, so a new action is ignored until the previous
 * one's success, failure or cancel path clears it and hides loading. Vote and retract results
 * arrive as a PollDetailResponse whose poll is handed to the view. Failures end in onFail, which
 * shows the error message.
 */
package com.telrero.dailyfixme.scenes.polls

import androidx.lifecycle.lifecycleScope

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.PollDetailResponse
import com.telrero.dailyfixme.api.routes.PollRoutes
import com.telrero.dailyfixme.models.Poll
import com.telrero.dailyfixme.scenes.PresenterAbstract

class PollDetailPresenterImpl(private val view: PollDetailView) : PresenterAbstract(view),
    PollDetailPresenter {

    private var requestRunning = false

    override fun onCreate() {
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    override fun onDestroy() {
    }

    override fun getPoll(uuid: String) {
        if (requestRunning) return
        requestRunning = true
        view.updateLoadingState(true)

        PollRoutes.getPollDetail(
            view.lifecycleScope,
            uuid,
            {

                val response = (it as? PollDetailResponse) ?: return@getPollDetail
                requestRunning = false
                view.updateLoadingState(loading = false)
                view.onLoad(response.poll)

            }, { dfmErrorResponse ->
                makeErrorHandler("getPollDetail") {
                    // This block is passed to makeErrorHandler, and the handler it returns is
                    // invoked at once with the error; onFail clears the flag and forwards the
                    // message.
                    view.updateLoadingState(false)
                    onFail(dfmErrorResponse)
                }(dfmErrorResponse)
            }
        )
    }

    override fun submitUpdateVote(retract: Boolean, poll: Poll, choice: String?) {
        if (requestRunning) return
        requestRunning = true
        view.updateLoadingState(true)
        val pollUuid = poll.uuid
        // Retracting takes precedence, so any choice passed along with retract is ignored.
        if (retract) {
            retractVote(pollUuid)
            return
        }
        // With retract false and no choice, nothing is sent and the flag and loading state are
        // undone at once.
        val vote = choice ?: run {
            requestRunning = false
            view.updateLoadingState(false)
            return
        }
        submitVote(pollUuid, vote)
    }

    override fun deletePoll(uuid: String) {
        if (requestRunning) return
        // The flag is set before the confirmation prompt, so repeated delete taps while it is open
        // are dropped; loading is shown only after the user confirms.
        requestRunning = true

        view.confirmDeletion(uuid, {
            view.updateLoadingState(true)
            PollRoutes.delete(
                view.lifecycleScope,
                uuid,
                {
                    requestRunning = false
                    view.updateLoadingState(false)
                    view.onDelete(uuid)
                },
                makeErrorHandler("deletePoll") {
                    onFail(it)
                }
            )
        }, {
            // on cancel
            requestRunning = false
            view.updateLoadingState(false)
        })
    }

    private fun submitVote(pollUuid: String, choice: String) {
        PollRoutes.vote(view.lifecycleScope, pollUuid, choice, ::voteSucceed, ::onFail)
    }

    private fun retractVote(pollUuid: String) {
        PollRoutes.retractVote(view.lifecycleScope, pollUuid, ::retractVoteSucceed, ::onFail)
    }

    /**
     * If the response is not a PollDetailResponse or has no poll, loading still ends but the view
     * is not told.
     */
    private fun retractVoteSucceed(it: DfmApiResponse) {
        view.updateLoadingState(false)
        requestRunning = false
        (it as? PollDetailResponse)?.poll?.let { poll ->
            view.voteRetracted(poll)
        }
    }

    private fun voteSucceed(it: DfmApiResponse) {
        view.updateLoadingState(false)
        requestRunning = false
        (it as? PollDetailResponse)?.poll?.let { poll ->
            view.voteSubmitted(poll)
        }
    }

    /**
     * Shared failure path for vote, retract and delete.
     */
    private fun onFail(it: DfmErrorResponse) {
        requestRunning = false
        view.updateLoadingState(false)
        view.onFail(it.errorMessage)
    }
}
