/*
 * Downloads a message attachment through the session, suspending until it returns, and hands the
 * callback a file-scheme Uri for the local file.
 */
package com.telrero.dailyfixme.scenes.chat

import android.net.Uri
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.room.model.message.MessageWithAttachmentContent

internal suspend fun downloadAttachmentForViewing(session: Session, attachmentContent: MessageWithAttachmentContent, callback: (Uri) -> Unit) {
   val file = session.fileService()
      .downloadFile(attachmentContent)

   callback(Uri.fromFile(file))
}
