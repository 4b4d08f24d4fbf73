/*
 * Callbacks a support screen implements so the presenter can hand back the leadership list,
 * chat-creation results and errors. DfmView supplies the rest of the view contract.
 */
package com.telrero.dailyfixme.scenes.chatsupport

import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.AddLeaderShipResponse
import com.telrero.dailyfixme.api.responses.CreateChatResponse
import com.telrero.dailyfixme.scenes.DfmView

interface SupportView : DfmView {
    fun onLeadershipListFetchError(error: DfmErrorResponse)
    fun onLeadershipListFetchSuccess(response: AddLeaderShipResponse)
    fun onChatAddListFetchError(error: DfmErrorResponse)
    fun onCreateChatResponse(createChatResponse: CreateChatResponse)
    fun onCreateChatFailed(error: DfmErrorResponse)

}
