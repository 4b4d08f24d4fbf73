/*
 * Asks a room to resend all its failed messages on the caller's thread; the scope only reports a
 * missing room.
 */
package com.telrero.dailyfixme.scenes.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.Session

internal class ResendAllFailedMessagesTask(
    private val session: Session,
    private val roomId: String,
    private val presenter: ChatPresenterImpl
) {

    fun run(scope: CoroutineScope) {
        val room = session.roomService().getRoom(roomId)
        // The view hears only about a missing room, through onChatFailedResent on the main
        // dispatcher.
        if (room == null) {
            scope.launch(Dispatchers.Main) {
                presenter.view.onChatFailedResent()
            }
            return
        }

        room.sendService().resendAllFailedMessages()
    }
}
