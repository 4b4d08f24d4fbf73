/*
 * Downloads a message attachment through the session, then has the presenter copy it to the
 * download folder. The callback reports failure or success to the view and deletes the downloaded
 * file.
 */
package com.telrero.dailyfixme.scenes.chat

import com.telrero.dailyfixme.utils.ImageSaver
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.room.model.message.MessageWithAttachmentContent
import org.gallarel.android.sdk.api.session.room.model.message.getFileName

internal suspend fun downloadAttachment(session: Session, attachmentContent: MessageWithAttachmentContent, presenter: ChatPresenterImpl, eventId: String) {
   val file = session.fileService()
      .downloadFile(attachmentContent)

   presenter.copyToDownloadFolderFromAbsolutePath(file, attachmentContent.mimeType) { result ->
      if (result == null) {
         presenter.view.onAttachmentDownloadFailed()
      } else {
         // On success, the copied file is passed to ImageSaver together with the presenter's
         // activity.
         ImageSaver.invokeMediaScannerUpdate(presenter.activity, result)
         presenter.view.onAttachmentDownloaded(eventId, attachmentContent.getFileName())
      }

      // Runs for both outcomes, after the copy attempt, so the downloaded file is always removed.
      file.delete()
   }
}
