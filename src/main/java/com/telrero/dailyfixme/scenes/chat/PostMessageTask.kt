/*
 * Sends one plain-text message to a room: the room is looked up on the caller's thread, then the
 * send runs in an IO coroutine in the given scope.
 */
package com.telrero.dailyfixme.scenes.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.Session

internal class PostMessageTask(
    private val session: Session,
    private val roomId: String,
    private val presenter: ChatPresenterImpl,
    private val plainTextMessage: String
) {

    fun run(scope: CoroutineScope) {
        val room = session.roomService().getRoom(roomId)
        // A missing room is reported to the view on the main dispatcher, nothing is sent, and no
        // callback exists for success.
        if (room == null) {
            scope.launch(Dispatchers.Main) {
                presenter.view.onMessagePostError()
            }
            return
        }

        scope.launch(Dispatchers.IO) {
            room.sendService().sendTextMessage(plainTextMessage)
        }
    }
}
