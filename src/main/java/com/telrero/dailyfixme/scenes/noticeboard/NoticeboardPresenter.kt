/*
 * Contract for the noticeboard's presenter: loading notices and perks, tracking a loading flag,
 * and changing notices or reactions. deleteNotice reports its outcome through its two callbacks.
 */
package com.telrero.dailyfixme.scenes.noticeboard

import com.telrero.dailyfixme.enums.NoticeReaderType
import com.telrero.dailyfixme.models.Notice

interface NoticeboardPresenter {

    fun fetchNotices(noticeReaderType : NoticeReaderType)

    fun setLoading(isLoading : Boolean)

    fun isLoading() : Boolean

    fun deleteNotice(noticeId : String, onSuccess : () -> Unit, onError : () -> Unit)

    fun addNoticeReaction(emojiUnicode : String, noticeUuid : String)

    fun deleteNoticeReaction(noticeId : String)

    fun fetchPerks()

    fun perkClick(perkId : String)

    fun setAttachmentType(notice : Notice)
}
