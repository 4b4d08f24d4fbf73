/*
 * Screen callbacks for loading state, load failure, the ordered participant list, participant
 * clicks and search.
 */
package com.telrero.dailyfixme.scenes.polls

import com.telrero.dailyfixme.models.Participant
import com.telrero.dailyfixme.scenes.DfmView

interface PollContactView: DfmView {
    fun loading(loading: Boolean)
    fun onLoadFailed()
    fun onCompleted(participants: List<Participant>)
    fun onParticipantClick()
    fun onSearch(isSearching: Boolean)
}
