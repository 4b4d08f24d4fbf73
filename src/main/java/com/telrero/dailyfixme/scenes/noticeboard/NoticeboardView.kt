/*
 * Callbacks the noticeboard presenter calls on its view: the start, result or error of a notice
 * fetch, a deleted notice, and the outcome of adding or removing a reaction.
 */
package com.telrero.dailyfixme.scenes.noticeboard

import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.models.Notice
import com.telrero.dailyfixme.scenes.DfmView

interface NoticeboardView : DfmView {
    fun onFetchNoticesStarted()
    fun onNoticesFetched(notices : List<Notice>)
    fun onFetchNoticesError(error : DfmErrorResponse)
    fun onDeleted(noticeId : String)
    fun onNoticeReactionAddedOrRemoved(notice : Notice)
    fun onNoticeReactionAddOrRemoveFailed(isAdd : Boolean)
}
