/*
 * Declares a presenter with one action, getParticipants, that requests participants.
 */
package com.telrero.dailyfixme.scenes.polls

import com.telrero.dailyfixme.scenes.Presenter

interface PollContactPresenter : Presenter {
    fun getParticipants()
}
