/*
 * Loads and saves the chat notification filter for the signed-in profile and passes the results
 * back to the view. Each request starts only when ProfileUtil returns a profile with a login
 * token. It runs in the view's lifecycleScope and ends in the view's matching success or failure
 * callback.
 */
package com.telrero.dailyfixme.scenes.chatsettingsnotifications

import androidx.lifecycle.lifecycleScope

import com.telrero.dailyfixme.api.reponses.ChatNotificationSettingsResponse
import com.telrero.dailyfixme.api.routes.NoticeCenterRoutes
import com.telrero.dailyfixme.models.ChatNotificationFilter
import com.telrero.dailyfixme.scenes.PresenterAbstract
import com.telrero.dailyfixme.utils.ProfileUtil

class ChatSettingsNotification(private val view: ChatSettingsNotificationView) : PresenterAbstract(view),
    ChatSettingsNotificationPresenter {

    override fun onCreate() {

    }


    override fun fetchChatNotificationFilter() {
        // If there is no profile or no token, nothing happens: the loading state is not set and no
        // view callback is made.
        ProfileUtil.getProfile()?.loginToken?.also {
            view.onLoading(true)
            NoticeCenterRoutes.getChatNotificationSettings(
                view.lifecycleScope,
                it,
                { response ->
                    view.onChatNotificationFilterFetched(response as ChatNotificationSettingsResponse)
                },
                makeErrorHandler(
                    "fetchChatNotificationFilter"
                ) {
                    view.onChatNotificationFilterFetchFailed()
                }
            )
        }
    }

    /**
     * Sends the given filter with the login token. The response is cast to
     * ChatNotificationSettingsResponse, so any other response type would throw a
     * ClassCastException inside the success lambda.
     */
    override fun updateChatNotificationFilter(filter: ChatNotificationFilter) {
        ProfileUtil.getProfile()?.loginToken?.also {
            view.onLoading(false)
            NoticeCenterRoutes.updateChatNotificationSettings(
                view.lifecycleScope,
                it,
                filter,
                { response ->
                    view.onChatNotificationFilterUpdated(response as ChatNotificationSettingsResponse)
                },
                makeErrorHandler(
                    "updateChatNotificationFilter"
                ) {
                    view.onChatNotificationFilterUpdateFailed()
                }
            )
        }
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
    }

}
