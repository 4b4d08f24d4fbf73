/*
 * Lists the callbacks a chat-list screen implements: delete failure, delete success, and a loading
 * flag.
 */
package com.telrero.dailyfixme.scenes.chatlist

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.scenes.DfmView

interface ChatListView : DfmView {

    /**
     * Receives the error object the presenter's error handler passes on when deletion fails.
     */
    fun failedDelete(error: DfmErrorResponse)
    fun onDeleteSuccess(result: DfmApiResponse)
    fun setLoading(loading: Boolean)

}
