/*
 * Edits a message by sending a new text message whose extra content carries the new body and an
 * m.replace relation to the original event id. If the room is unknown, a post error is reported on
 * the main thread instead.
 */
package com.telrero.dailyfixme.scenes.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.Session

internal suspend fun CoroutineScope.editMessage(
   session: Session,
   roomId: String,
   updatedMessage: String,
   messageEventId: String,
   presenter: ChatPresenterImpl
) {
   val room = session.roomService().getRoom(roomId)
   if (room == null) {
      launch(Dispatchers.Main) {
         presenter.view.onMessagePostError()
      }
      return
   }

   room.sendService().sendTextMessage(
      text = updatedMessage,
      extraContent = mapOf(
         "m.new_content" to
            mapOf("body" to updatedMessage, "msgtype" to "m.text")
         ,
         "m.relates_to" to
            mapOf("rel_type" to "m.replace", "event_id" to messageEventId)
         ,
      )
   )
}
