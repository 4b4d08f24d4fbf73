/*
 * Declares the callbacks a poll detail screen exposes for voting, loading, vote results,
 * confirming deletion and reporting failures.
 */
package com.telrero.dailyfixme.scenes.polls

import com.telrero.dailyfixme.models.Poll
import com.telrero.dailyfixme.scenes.DfmView

interface PollDetailView : DfmView{
    fun onVote(position: Int)
    fun onLoad(poll: Poll)
    fun updateLoadingState(loading: Boolean)
    fun toggleButton(enabled: Boolean)
    fun voteSubmitted(poll: Poll)
    fun voteRetracted(poll: Poll)
    fun confirmDeletion(pollUuid: String, onConfirm: () -> Unit, onCancel: () -> Unit)
    fun onDelete(pollUuid: String)
    fun onFail(message: String)
}
