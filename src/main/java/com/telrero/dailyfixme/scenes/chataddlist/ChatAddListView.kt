/*
 * Declares the callbacks that ChatAddListPresenterImpl drives: separate loading indicators for
 * list fetching and for chat creation, plus result handlers. Errors from both flows go to
 * onChatAddListFetchError.
 */
package com.telrero.dailyfixme.scenes.chataddlist

import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.ChatUserListResponse
import com.telrero.dailyfixme.api.responses.CreateChatResponse
import com.telrero.dailyfixme.scenes.DfmView

interface ChatAddListView : DfmView {

    fun isLoading(show: Boolean = false)

    fun createChatLoading(show: Boolean = false)

    fun onChatAddListFetched(resp: ChatUserListResponse)

    fun onChatAddListFetchError(error: DfmErrorResponse)

    fun onCreateChatResponse(resp: CreateChatResponse)
}
