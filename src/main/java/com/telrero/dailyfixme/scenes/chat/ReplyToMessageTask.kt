/*
 * Posts a text reply to one event in a room, found by its id; the lookups and the reply run on the
 * caller's thread, and the scope only reports a missing room.
 */
package com.telrero.dailyfixme.scenes.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.room.getTimelineEvent

internal class ReplyToMessageTask(
    private val session: Session,
    private val roomId: String,
    private val messageEventId: String,
    private val presenter: ChatPresenterImpl,
    private val reply: String,
) {

    fun run(scope: CoroutineScope) {
        val room = session.roomService().getRoom(roomId)
        if (room == null) {
            scope.launch(Dispatchers.Main) {
                presenter.view.onMessagePostError()
            }
            return
        }

        // An event id not found in the room's timeline sends nothing and tells the view nothing.
        room.getTimelineEvent(messageEventId)?.let {
            room.relationService().replyToMessage(it, reply, null, false, false, null)
        }
    }
}
