/*
 * Deletes a chat on the server for the signed-in profile and reports the outcome back to the view.
 * The request runs in the view's lifecycle scope, so it is cancelled once that lifecycle is
 * destroyed.
 */
package com.telrero.dailyfixme.scenes.chatlist

import androidx.lifecycle.lifecycleScope
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.routes.ChatRoutes
import com.telrero.dailyfixme.scenes.PresenterAbstract
import com.telrero.dailyfixme.utils.ProfileUtil

class ChatListPresenterImpl(private val view: ChatListView) : PresenterAbstract(view), ChatListPresenter {
    override fun deleteChat(uuid: String) {
        // With no profile or no login token the method returns quietly, and the view gets neither
        // callback.
        val profile = ProfileUtil.profile ?: return
        val token = profile.loginToken ?: return
        ChatRoutes.deleteChat(view.lifecycleScope, token, uuid, ::onSuccessDelete, makeErrorHandler(logcatTag = "ChatListPresenter") {
            view.failedDelete(it)
        })
    }

    private fun onSuccessDelete(result: DfmApiResponse) {
        view.onDeleteSuccess(result)
    }

}
