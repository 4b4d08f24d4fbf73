/*
 * Declares what the chat notification settings screen asks of its presenter: load the current
 * filter and save a changed one.
 */
package com.telrero.dailyfixme.scenes.chatsettingsnotifications

import com.telrero.dailyfixme.models.ChatNotificationFilter
import com.telrero.dailyfixme.scenes.Presenter

interface ChatSettingsNotificationPresenter : Presenter {
    fun fetchChatNotificationFilter()
    fun updateChatNotificationFilter(filter: ChatNotificationFilter)
}
