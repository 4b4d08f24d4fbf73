/*
 * Sends a group chat update (member uuids, a flag and an optional name) through ChatRoutes on the
 * view's lifecycle scope. It reports the outcome back to the view as either a success response or
 * an error.
 */
package com.telrero.dailyfixme.scenes.chatedit

import androidx.lifecycle.lifecycleScope
import com.telrero.dailyfixme.api.routes.ChatRoutes
import com.telrero.dailyfixme.scenes.PresenterAbstract
import com.telrero.dailyfixme.utils.ProfileUtil

class ChatEditPresenterImpl(private val view: ChatEditView):
    ChatEditPresenter,
    PresenterAbstract(view)
{
    override fun editGroupChat(chatUuid: String, uuids: Array<String>?, flag: Boolean?, name: String?) {
        // Without a profile or login token, no request is sent and neither view callback fires.
        ProfileUtil.getProfile()?.loginToken?.let { loginToken ->
            ChatRoutes.updateChat(
                view.lifecycleScope,
                loginToken,
                chatUuid,
                uuids,
                flag,
                name,
                { updateChatResponse ->
                    view.onChatUpdateSuccess(updateChatResponse)
                },
                makeErrorHandler(ChatEditPresenterImpl::class.java.name) { err ->
                    view.onChatUpdateError(err)
                }
            )
        }
    }
}
