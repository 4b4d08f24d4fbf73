/*
 * Callbacks the presenter drives: loading first, then either loaded data, possibly null, or
 * failure.
 */
package com.telrero.dailyfixme.scenes.noticereactions

import com.telrero.dailyfixme.models.NoticeboardPostReactions
import com.telrero.dailyfixme.scenes.DfmView

interface NoticeReactionsView : DfmView {
    fun onLoadingState()
    fun onNoticeReactionsLoaded(response: NoticeboardPostReactions?)
    fun onNoticeReactionsFailed()
}
