/*
 * Turns the support screen's requests into ChatRoutes calls, authorised with the stored profile's
 * login token, and reports results through SupportView callbacks. Both calls run on the view's
 * lifecycleScope and do nothing when there is no profile or no token.
 */
package com.telrero.dailyfixme.scenes.chatsupport

import androidx.lifecycle.lifecycleScope
import com.telrero.dailyfixme.api.responses.AddLeaderShipResponse
import com.telrero.dailyfixme.api.routes.ChatRoutes
import com.telrero.dailyfixme.scenes.PresenterAbstract
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.viewmodels.MatrixViewModel

class SupportPresenterImpl(
    private val view: SupportView,
    private val viewModel: MatrixViewModel,
) : PresenterAbstract(view), SupportPresenter {

    override fun fetchLeadership(uuid: String) {
        ProfileUtil.getProfile()?.loginToken?.let {
            // Inside the callbacks, it means the route result, not the token. A success result is
            // cast to AddLeaderShipResponse and throws if it has any other type.
            ChatRoutes.getLeaderShipRolesUuid(view.lifecycleScope, it,
                uuid,
                { view.onLeadershipListFetchSuccess(it as AddLeaderShipResponse) },
                { view.onLeadershipListFetchError(it) })
        }

    }


    override fun addOneChat(leaderShipUuid: String?, Uuid: Array<String>?, isClient: Boolean?) {
        ProfileUtil.getProfile()?.loginToken?.let {
            // The session step and the chat request share this one handler, so a failure in either
            // one reaches onCreateChatFailed.
            val errorHandler = makeErrorHandler("ChatAddListPresenterImpl") { err ->
                view.onCreateChatFailed(err)
            }

            viewModel.withSession(errorHandler,
                sessionSuccess = { _, _ ->
                    ChatRoutes.createSingleChat(
                        view.lifecycleScope,
                        it,
                        leaderShipUuid,
                        Uuid,
                        isClient,
                        view::onCreateChatResponse,
                        errorHandler,
                    )
                },
            )
        }
    }
}
