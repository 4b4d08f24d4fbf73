/*
 * Fetches polls, caches them as a PollState and gives the view three sorted lists. A single
 * requestRunning flag allows only one fetch at a time. The getter methods build the same lists
 * again from the cache, so they return empty lists until a load succeeds.
 */
package com.telrero.dailyfixme.scenes.polls

import androidx.lifecycle.lifecycleScope

import com.telrero.dailyfixme.api.responses.PollResponse
import com.telrero.dailyfixme.api.routes.PollRoutes
import com.telrero.dailyfixme.models.Poll
import com.telrero.dailyfixme.scenes.PresenterAbstract
import com.telrero.dailyfixme.utils.ProfileUtil

class PollPresenterImpl(private val view: PollsView) : PresenterAbstract(view), PollPresenter {
    private var pollState: PollState? = null
    /**
     * Set before the request starts and cleared in both callbacks, so a second loadPresenter call
     * made meanwhile does nothing.
     */
    private var requestRunning = false

    override fun loadPresenter() {
        if (requestRunning) return

        val active = ArrayList<Poll>()
        val complete = ArrayList<Poll>()
        view.onLoadStart()
        requestRunning = true
        PollRoutes.getPolls(view.lifecycleScope, { response ->
            when (response) {
                is PollResponse -> {
                    // The whole response is cached, but the filters below drop polls whose created
                    // or end date is null.
                    saveState(PollState(response.polls.toMutableList()))
                    active.addAll(
                        response.polls
                            .filter { !it.hasEnded && it.getCreatedDate() != null }
                    )
                    complete.addAll(
                        response.polls
                            .filter { it.hasEnded && it.getEndDate() != null }
                    )
                    requestRunning = false
                    // Gives started active polls, the user's unstarted polls, and then ended
                    // polls.
                    view.onLoadCompleted(
                        sortPolls(true, true, active),
                        sortPolls(false, true, active),
                        sortPolls(false, false, complete)
                    )
                }
            }
        }, { errorResponse ->
            requestRunning = false
            // Builds the handler for "getPolls" and calls it at once with this error.
            makeErrorHandler("getPolls") { view.onLoadFailed() }(errorResponse)
        })
    }

    private fun saveState(pollState: PollState) {
        this.pollState = pollState
    }

    override fun getState(): PollState? {
        return this.pollState
    }

    override fun onCreate() {}

    override fun onResume() {}

    override fun onPause() {}

    override fun onDestroy() {}

    /**
     * When activeSegment is true, this gives the user's unstarted polls; when false, it gives
     * started polls sorted by end date.
     */
    override fun getActiveSortedState(activeSegment: Boolean): MutableList<Poll> {
        return sortPolls(
            !activeSegment,
            activeSegment,
            this.getState()?.polls?.filter {
                !it.hasEnded && it.getCreatedDate() != null }?.toMutableList() ?: mutableListOf()
        )
    }

    override fun getCompleteSortedState(): List<Poll>{
        return sortPolls(
            false,
            false,
            this.getState()?.polls?.filter {
                it.hasEnded && it.getEndDate() != null }?.toMutableList() ?: mutableListOf()
        )
    }

    /**
     * Sets hasEnded on the cached poll that shares the given uuid, so later getter calls move it
     * from the active list to the complete list.
     */
    override fun updateStatePollCompleted(poll: Poll) {
        val state = getState() ?: return
        val polls = state.polls.toMutableList()
        val pollIndex = polls.indexOfFirst { it.uuid == poll.uuid }
        val updatedList = polls.toMutableList()
        updatedList[pollIndex].hasEnded = true
        state.polls.clear()
        state.polls.addAll(updatedList)
    }

    /**
     * showUpcoming is checked first, so (true, true) gives started polls ordered by earliest end;
     * (false, true) gives the profile's unstarted polls ordered by start; (false, false) orders by
     * latest end.
     */
    private fun sortPolls(showUpcoming: Boolean, showActive: Boolean, polls: List<Poll>): MutableList<Poll> =
        when {
            showUpcoming -> polls.sortedBy { it.getEndDate() }.filter { it.pollHasStarted() }.toMutableList()
            showActive -> polls.sortedBy { it.getStartDate() }.filter {
                !it.pollHasStarted() && it.creatorUuid == ProfileUtil.profile?.uuid
            }.toMutableList()
            else -> polls.sortedByDescending { it.getEndDate() }.toMutableList()
        }
}
