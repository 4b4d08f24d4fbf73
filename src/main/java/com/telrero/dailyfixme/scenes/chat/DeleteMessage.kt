/*
 * Redacts a message event by its id and also asks for events related to it by m.replace to be
 * redacted. If the room is unknown, the presenter's view instead gets a post error and no
 * redaction is sent.
 */
package com.telrero.dailyfixme.scenes.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.events.model.Event

internal suspend fun CoroutineScope.deleteMessage(
   session: Session,
   roomId: String,
   messageEventId: String,
   presenter: ChatPresenterImpl
) {
   val room = session.roomService().getRoom(roomId)
   if (room == null) {
      // View calls are switched to the main dispatcher.
      launch(Dispatchers.Main) {
         presenter.view.onMessagePostError()
      }
      return
   }

   room.sendService().redactEvent(
      event = Event(eventId = messageEventId),
      reason = "removed by sender",
      withRelTypes = listOf("m.replace"),
   )
}
