/*
 * Connects ChatAddListView to ChatRoutes. Each method reads the login token from the stored
 * profile and does nothing when there is no profile or token. The fetch methods switch isLoading
 * on around the list request and report the result or the error to the view. The create methods
 * switch createChatLoading on instead and first go through MatrixViewModel.withSession, handing it
 * the same error handler that the route call gets, so both failure paths report to the view and
 * clear the spinner. Requests run in the view's lifecycleScope.
 */
package com.telrero.dailyfixme.scenes.chataddlist

import androidx.lifecycle.lifecycleScope
import com.telrero.dailyfixme.api.routes.ChatRoutes
import com.telrero.dailyfixme.scenes.PresenterAbstract
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.viewmodels.MatrixViewModel

class ChatAddListPresenterImpl constructor(
    private val viewModel: MatrixViewModel,
    internal val view: ChatAddListView
) : PresenterAbstract(view), ChatAddListPresenter {


    override fun fetchEmployeeChatAddList() {
        ProfileUtil.getProfile()?.loginToken?.also { token ->
            view.isLoading(true)
            ChatRoutes.getEmployeeList(
                view.lifecycleScope,
                token,
                { resp ->
                    view.onChatAddListFetched(resp)
                    // Loading is cleared only after the view has handled the response.
                    view.isLoading(false)
                },
                { err ->
                    view.onChatAddListFetchError(err)
                    // The error path mirrors the success path, so the loading indicator is cleared
                    // either way.
                    view.isLoading(false)
                }
            )
        }
    }

    override fun fetchClientChatAddList() {
        ProfileUtil.getProfile()?.loginToken?.also { token ->
            view.isLoading(true)
            ChatRoutes.getClientList(
                view.lifecycleScope,
                token,
                { resp ->
                    view.onChatAddListFetched(resp)
                    view.isLoading(false)
                },
                { err ->
                    view.onChatAddListFetchError(err)
                    view.isLoading(false)
                }
            )
        }
    }

    override fun addOneChat(leadershipUuid: String?, uuid: Array<String>, isClient: Boolean?) {
        ProfileUtil.getProfile()?.loginToken?.also { token ->
            val error = makeErrorHandler("ChatAddListPresenterImpl") { dfmError ->
                view.onChatAddListFetchError(dfmError)
                view.createChatLoading(false)
            }
            // The spinner is shown before the session step, which is why the shared error handler
            // has to turn it off again.
            view.createChatLoading(true)
            // The two values supplied to this block are unused; the route call receives only the
            // login token from here.
            viewModel.withSession(error) { _, _ ->
                ChatRoutes.createSingleChat(
                    view.lifecycleScope,
                    token,
                    leadershipUuid,
                    uuid,
                    isClient,
                    { resp ->
                        view.onCreateChatResponse(resp)
                        view.createChatLoading(false)
                    },
                    error
                )
            }
        }
    }

    override fun addGroupChat(leadershipUuid: String?, uuid: Array<String>?, isClient: Boolean?) {
        ProfileUtil.getProfile()?.loginToken?.also { token ->
            val error = makeErrorHandler("ChatAddListPresenterImpl") { dfmError ->
                view.onChatAddListFetchError(dfmError)
                view.createChatLoading(false)
            }
            view.createChatLoading(true)
            // Same flow as addOneChat, except that uuid may be null and a fixed empty string is
            // passed as an extra argument to createGroupChat.
            viewModel.withSession(error) { _, _ ->
                ChatRoutes.createGroupChat(
                    view.lifecycleScope,
                    token,
                    leadershipUuid,
                    uuid,
                    isClient,
                    "",
                    { resp ->
                        view.onCreateChatResponse(resp)
                        view.createChatLoading(false)
                    },
                    error
                )
            }
        }
    }
}
