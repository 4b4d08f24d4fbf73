/*
 * Fetches poll participants and passes them to the view with the current user first and everyone
 * else sorted by name. getParticipants shows loading and calls PollRoutes in the view's lifecycle
 * scope. On either callback it clears its running flag and hides loading, then delivers the list
 * or calls onLoadFailed.
 */
package com.telrero.dailyfixme.scenes.polls

import androidx.lifecycle.lifecycleScope

import com.telrero.dailyfixme.api.responses.ParticipantResponse
import com.telrero.dailyfixme.api.routes.PollRoutes
import com.telrero.dailyfixme.scenes.PresenterAbstract
import com.telrero.dailyfixme.utils.ProfileUtil

class PollContactPresenterImpl(private val view: PollContactView) :
    PresenterAbstract(view), PollContactPresenter {

    /**
     * Set while a fetch is in flight, so repeat calls return early until a callback clears it.
     */
    private var requestRunning = false

    override fun onCreate() {
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    override fun onDestroy() {
    }

    override fun getParticipants() {
        if (requestRunning) return
        requestRunning = true
        view.loading(true)

        PollRoutes.getParticipants(view.lifecycleScope, {

            requestRunning = false
            view.loading(loading = false)
            // A response of another type ends here, with loading already hidden and nothing
            // delivered.
            val loadingObject = (it as? ParticipantResponse) ?: return@getParticipants
            // If the current user is a participant, locate and separate them
            // so they can be put at the top of the list
            val currentUser = ProfileUtil.getProfile()?.uuid
            val me = loadingObject.participants.find { p ->
                p.employeeUuid == currentUser
            }
            // Example: Zoe, Bob (current user), Amy becomes Bob, Amy, Zoe; without a match the
            // whole list is simply sorted by name.
            val participants = if (me != null) {
                listOf(me) + loadingObject.participants.filter { p ->
                    p.employeeUuid != me.employeeUuid
                }.sortedBy { p -> p.employeeName }
            } else {
                loadingObject.participants.sortedBy { p -> p.employeeName }
            }
            view.onCompleted(participants)
        }, {
            requestRunning = false
            view.loading(loading = false)
            makeErrorHandler("getPollParticipants") {
                view.onLoadFailed()
            }(it)
        })
    }
}
