package com.telrero.dailyfixme.scenes.chatgroupmember

import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.scenes.DfmView

/* ktlint-disable max-line-length */
interface ChatGroupMemberView : DfmView {

    /**
     * Switches the loading state of the view. Set `true` for loading state,
     * `false` for normal state.
     */
    fun setLoading(isLoading: Boolean)

    /**
     * Called when the presenter is notifying the view that the request
     * to leave the group has been sent.
     */
    fun onRequestToLeaveSent()

    /**
     * Called when a problem happened trying to request to leave a group.
     * - [error] delivers information about the error that happened.
     */
    fun onRequestToLeaveError(error: DfmErrorResponse)
}
