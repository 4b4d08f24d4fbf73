/*
 * Marks a chat room as read through the session's read service. If the session knows no room with
 * that id, it reports a read-receipt error to the presenter's view instead.
 */
package com.telrero.dailyfixme.scenes.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.room.read.ReadService

class MarkLatestMessageAsRead(private val session: Session, private val roomId: String, private val presenter: ChatPresenterImpl) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val room = session.roomService().getRoom(roomId)

        if(room != null) {
            room.readService().markAsRead(ReadService.MarkAsReadParams.BOTH, true)
        } else {
            // The view call is posted to the main thread because views may only be touched there.
            scope.launch(Dispatchers.Main) {
                presenter.view.onReadReceiptError()
            }
        }
    }
}
