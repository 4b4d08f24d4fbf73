/*
 * Deletes the probed message from the room named in the fragment's "chat_data" argument. It
 * returns silently if either the chat or the probed message is missing.
 */
package com.telrero.dailyfixme.scenes.chat

import com.telrero.dailyfixme.models.Chat

internal class DeleteMessageAction(
    private val fragment: ChatFragment
) : (() -> Unit) {
    override fun invoke() {
        val chatData = fragment.arguments?.getParcelable<Chat>("chat_data") ?: return
        val message = fragment.chatViewModel.probedMessage ?: return
        fragment.presenter.deleteMessage(chatData.matrixRoomId, message.eventId)
    }
}
