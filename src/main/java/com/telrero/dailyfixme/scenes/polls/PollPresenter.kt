/*
 * Declares the polls-list presenter contract and adds extension properties that read through its
 * getter methods.
 */
package com.telrero.dailyfixme.scenes.polls

import com.telrero.dailyfixme.models.Poll
import com.telrero.dailyfixme.scenes.Presenter

interface PollPresenter : Presenter {
    fun loadPresenter()
    fun getState(): PollState?
    fun getActiveSortedState(activeSegment: Boolean): MutableList<Poll>
    fun getCompleteSortedState(): List<Poll>
    fun updateStatePollCompleted(poll: Poll)
}

/**
 * Calls getState() on every access, so it always reflects the presenter's current cached state.
 */
val PollPresenter.state: PollState? get() = getState()
val PollPresenter.completeSortedState: List<Poll> get() = getCompleteSortedState()
