/*
 * Declares poll detail actions the view can trigger: load, vote or retract, and delete.
 */
package com.telrero.dailyfixme.scenes.polls

import com.telrero.dailyfixme.models.Poll
import com.telrero.dailyfixme.scenes.Presenter

interface PollDetailPresenter : Presenter {
    fun getPoll(uuid: String)
    fun submitUpdateVote(retract: Boolean, poll: Poll, selection: String?)
    fun deletePoll(uuid: String)
}
