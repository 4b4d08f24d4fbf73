/*
 * Declares the reactions screen's one request: load a notice's reactions.
 */
package com.telrero.dailyfixme.scenes.noticereactions

import com.telrero.dailyfixme.scenes.Presenter

interface NoticeReactionsPresenter : Presenter {
    fun fetchNoticeReactions(noticeUuid: String)
}
