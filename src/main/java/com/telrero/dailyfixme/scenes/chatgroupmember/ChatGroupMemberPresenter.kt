package com.telrero.dailyfixme.scenes.chatgroupmember

/* ktlint-disable max-line-length */
interface ChatGroupMemberPresenter {

    /**
     * Requests to leave a group chat.
     * - [chatUuid] identifies the chat to leave.
     * - [leave] is sent along with the request.
     */
    fun setLeaveRequest(chatUuid: String, leave: Boolean)
}
