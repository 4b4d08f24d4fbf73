/*
 * Callback contract a notice list uses to hand a user's action on a notice over to the screen that
 * hosts it.
 */
package com.telrero.dailyfixme.traits

import android.view.View
import com.telrero.dailyfixme.models.Notice

interface HandlesNoticeActions {
    fun updateNoticePostDetail(notice: Notice)
    fun deleteNotice(noticeUuid: String, onSuccess: () -> Unit, onError: () -> Unit)
    /**
     * The empty default bodies here and on the next member let implementers leave out reaction
     * handling.
     */
    fun openNoticeReactions(noticeUuid: String) {}
    fun addReaction(anchorView: View, notice: Notice) {}
    /**
     * Called when a notice card is tapped.
     */
    fun openDetail(notice: Notice)
}
