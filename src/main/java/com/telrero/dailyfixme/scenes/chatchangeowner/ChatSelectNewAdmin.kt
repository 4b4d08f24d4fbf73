/*
 * Presenter that hands a chat to a new owner. With a login token it shows loading and calls
 * ChatRoutes.leaveChat in the view's lifecycle scope, passing the chat UUID and the new owner's
 * UUID. Success and failure both clear loading before notifying the view. With no profile or token
 * nothing happens, and loading is never shown.
 */
package com.telrero.dailyfixme.scenes.chatchangeowner

import androidx.lifecycle.lifecycleScope

import com.telrero.dailyfixme.api.routes.ChatRoutes
import com.telrero.dailyfixme.scenes.PresenterAbstract
import com.telrero.dailyfixme.utils.ProfileUtil

class ChatSelectNewAdmin(private val view: ChatSelectNewAdminView) :
        PresenterAbstract(view), ChatSelectNewAdminPresenter {

    override fun changeOwnership(chatUuid: String, newOwnerEmployeeUuid: String) {
        ProfileUtil.getProfile()?.loginToken?.let { token ->
            view.setLoading(true)
            ChatRoutes.leaveChat(
                    view.lifecycleScope,
                    token,
                    chatUuid,
                    newOwnerEmployeeUuid,
                    {
                        view.setLoading(false)
                        view.ownershipChanged()
                    },
                    makeErrorHandler("changeOwnership") {
                        view.setLoading(false)
                        view.ownershipChangeFailed()
                    })
        }
    }

}
