/*
 * Holds the notices and perks shown on the noticeboard, the reader type, the search text, and the
 * notice the user is reacting to along with that user's current reaction as LiveData. The lists
 * are plain mutable lists changed in place without any change signal, so screens must read them
 * again after each change. clearData puts every field but searchNotice back to its starting state.
 */
package com.telrero.dailyfixme.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrero.dailyfixme.enums.NoticeReaderType
import com.telrero.dailyfixme.models.Notice
import com.telrero.dailyfixme.models.Perk

class NoticeboardViewModel : ViewModel() {
    /**
     * the current list of notices visible
     */
    private var _noticeList = mutableListOf<Notice>()
    val noticeList get() = _noticeList

    /**
     * the current list of perks visible
     */
    private var _perks = mutableListOf<Perk>()
    val perks get() = _perks

    /**
     * notice that the user has just starts reacting to
     * from the Noticeboard screen
     */
    private var _probedNoticeForReaction: Notice? = null
    val probedNoticeForReaction get() = _probedNoticeForReaction

    var noticeboardType = NoticeReaderType.EMPLOYEES

    var searchNotice: String? = null

    /**
     * the current user's reaction to the notice
     */
    private var _currentUserReaction: MutableLiveData<String?> = MutableLiveData()

    val currentUserReaction: LiveData<String?> get() = _currentUserReaction

    fun resetList() {
        // Swaps in a new empty list instead of clearing it, so a list taken from noticeList
        // earlier keeps its old items.
        _noticeList = mutableListOf()
    }

    fun submitList(notices: List<Notice>) {
        _noticeList.clear()
        _noticeList.addAll(notices)
    }

    fun addAllPerks(perks: List<Perk>) {
        _perks.clear()
        _perks.addAll(perks)
    }

    fun clearData() {
        resetList()
        noticeboardType = NoticeReaderType.EMPLOYEES
        _probedNoticeForReaction = null
        // postValue, unlike the setValue calls elsewhere, may run off the main thread, and the
        // null reaches observers later.
        _currentUserReaction.postValue(null)
        _perks = mutableListOf()
    }

    /**
     * deletes a notice given its uuid
     */
    fun deleteNotice(uuid: String) {
        // index holds the first notice with this uuid, not a position; an unknown uuid returns
        // with the list unchanged.
        val index = _noticeList.find {
            it.uuid == uuid
        } ?: return
        _noticeList.remove(index)
    }

    fun updateNotice(notice: Notice) {
        val index = _noticeList.indexOfFirst {
            it.uuid == notice.uuid
        }

        // A notice whose uuid is not in the list is not added; a match is replaced by
        // notice.copy() rather than the object passed in.
        if (index != -1) {
            _noticeList[index] = notice.copy()
        }
    }

    fun setProbedNoticeForReaction(notice: Notice) {
        _probedNoticeForReaction = notice
        // Null when the notice has no reactions.
        _currentUserReaction.value = notice.reactions?.currentUserReaction

    }

    fun setNoticeReactionCancelled() {
        _probedNoticeForReaction = null
    }
}
