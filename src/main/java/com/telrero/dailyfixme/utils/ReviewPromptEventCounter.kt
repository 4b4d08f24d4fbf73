/*
 * Counts review-prompt events in memory and asks the activity to show a review prompt when an
 * event's count reaches its threshold.
 */
package com.telrero.dailyfixme.utils

import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity

class ReviewPromptEventCounter {
    private val eventCounts : MutableMap<ReviewPromptEvent, Int> = mutableMapOf()

    fun signalEvent(event: ReviewPromptEvent, from : LoggedInContainerActivity) {
        val currentUserType = if (from.currentUserIsPremium) {
            EventApplicability.PREMIUM_USERS
        } else {
            EventApplicability.FREE_USERS
        }

        // if the current user type doesn't match the type this applies to we don't proceed
        if (currentUserType != event.eventApplicability) {
            return
        }

        // Events meant for the other user type are never counted. The prompt fires only when the
        // count equals the threshold, so later events of that type do not prompt again within this
        // instance.
        eventCounts[event] = (eventCounts[event] ?: 0) + 1
        if (eventCounts[event] == event.threshold) {
            from.promptForReviewNow(from)
        }
    }
}
