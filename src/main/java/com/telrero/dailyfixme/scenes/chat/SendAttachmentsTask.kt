/*
 * Sends each given URI to a room as its own media message, building each attachment on the
 * caller's thread and sending it from a separate IO coroutine.
 */
package com.telrero.dailyfixme.scenes.chat

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.Session

internal class SendAttachmentsTask(
    private val session: Session,
    private val roomId: String,
    private val urisCopy: List<Uri>,
    private val presenter: ChatPresenterImpl
) {

    fun run(scope: CoroutineScope) {
        val room = session.roomService().getRoom(roomId)
        // A missing room stops the whole batch before any attachment is built.
        if (room == null) {
            scope.launch(Dispatchers.Main) {
                presenter.view.onSendAttachmentFailed()
            }
            return
        }

        urisCopy.forEach {
            // This call runs before the launch, so the attachments are built one after another on
            // the caller's thread while the sends may overlap.
            val contentAttachmentData = presenter.getContentAttachmentObject(it)
            scope.launch(Dispatchers.IO) {
                // Each file is sent uncompressed and only to this task's room.
                room.sendService().sendMedia(
                    attachment = contentAttachmentData,
                    compressBeforeSending = false,
                    roomIds = setOf(roomId)
                )
            }
        }
    }
}
