/*
 * Declares what a notice detail presenter must offer beyond Presenter: saving and removing a
 * favourite, downloading an attachment, and a loading flag.
 */
package com.telrero.dailyfixme.scenes.noticedetail

import android.content.Context

import com.telrero.dailyfixme.models.MediaAttachment
import com.telrero.dailyfixme.models.Notice
import com.telrero.dailyfixme.scenes.Presenter

interface NoticeboardDetailPresenter : Presenter {
    /**
     * The error callback defaults to null, so callers may pass only a success handler.
     */
    fun saveFavourite(notice: Notice, successCallback: () -> Unit,
                      errorCallback: (() -> Unit)? = null)
    fun deleteFavourite(notice: Notice, successCallback: () -> Unit,
                        errorCallback: (() -> Unit)? = null)
    fun downloadAttachment(context: Context, item: MediaAttachment)

    var isLoading: Boolean
}
