/*
 * Presenter that asks the backend to leave a group chat for the signed-in user, runs the call in
 * the view's lifecycle scope and reports success or error back to the view.
 */
package com.telrero.dailyfixme.scenes.chatgroupmember

import androidx.lifecycle.lifecycleScope

import com.telrero.dailyfixme.api.routes.ChatRoutes
import com.telrero.dailyfixme.scenes.PresenterAbstract
import com.telrero.dailyfixme.utils.ProfileUtil

class ChatGroupMember(private val view: ChatGroupMemberView) : PresenterAbstract(view), ChatGroupMemberPresenter {

    override fun setLeaveRequest(chatUuid: String, leave: Boolean) {
        val profile = ProfileUtil.profile
        // With no profile or no login token nothing happens: loading is never shown and the view
        // gets no callback.
        profile?.loginToken?.let { userToken ->
            view.setLoading(true)
            ChatRoutes.setRequestToLeaveChat(view.lifecycleScope, userToken, chatUuid, leave,
                {
                    view.setLoading(false)
                    view.onRequestToLeaveSent()
                },
                makeErrorHandler("setLeaveRequest") {
                    view.setLoading(false)
                    view.onRequestToLeaveError(it)
                }
            )
        }
    }
}
