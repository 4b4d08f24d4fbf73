package com.telrero.dailyfixme.scenes.chatedit

import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.models.UpdateChatResponse
import com.telrero.dailyfixme.scenes.DfmView

/**
 * Callbacks that a group chat edit screen receives when an update request succeeds or fails.
 */
interface ChatEditView: DfmView
{
    fun onChatUpdateSuccess(updateChatResponse: UpdateChatResponse)
    fun onChatUpdateError(err: DfmErrorResponse)
}
