/*
 * Callbacks through which the presenter reports the loading state and the outcome of fetching or
 * updating the chat notification filter.
 */
package com.telrero.dailyfixme.scenes.chatsettingsnotifications

import com.telrero.dailyfixme.api.reponses.ChatNotificationSettingsResponse
import com.telrero.dailyfixme.scenes.DfmView

interface ChatSettingsNotificationView: DfmView {

    fun onLoading(loading: Boolean)

    /**
     * Unlike the update callback, this one takes a nullable response.
     */
    fun onChatNotificationFilterFetched(filter: ChatNotificationSettingsResponse?)

    fun onChatNotificationFilterFetchFailed()

    fun onChatNotificationFilterUpdated(filter: ChatNotificationSettingsResponse)

    fun onChatNotificationFilterUpdateFailed()


}
