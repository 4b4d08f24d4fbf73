/*
 * Screen contract for favourite calls. Each call takes a success callback and an optional error
 * callback, which defaults to null when it is omitted.
 */
package com.telrero.dailyfixme.scenes.noticedetail

import com.telrero.dailyfixme.models.Notice
import com.telrero.dailyfixme.scenes.DfmView

interface NoticeboardDetailView: DfmView {
    fun saveFavourite(notice: Notice, successCallback: () -> Unit, errorCallback: (() -> Unit)? = null)

    fun deleteFavourite(notice: Notice, successCallback: () -> Unit, errorCallback: (() -> Unit)? = null)

}
