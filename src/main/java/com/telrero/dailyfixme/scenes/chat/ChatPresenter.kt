package com.telrero.dailyfixme.scenes.chat

import android.net.Uri
import android.widget.ImageView
import com.telrero.dailyfixme.database.entities.DbChatReadReceipt
import com.telrero.dailyfixme.traits.AttachmentType
import org.gallarel.android.sdk.api.session.room.model.message.MessageWithAttachmentContent

/**
 * Most operations take the room id on every call, so one presenter can serve any room;
 * pickAttachment takes none and relies on sendAttachments for it.
 */
interface ChatPresenter {

    fun markLatestMessageAsRead(roomId: String)

    /**
     * Only postMessage also takes the chat uuid; edits and replies pass the room id alone.
     */
    fun postMessage(chatUuid: String, roomId: String, body: String)

    fun editMessage(roomId: String, eventId: String, body: String)

    fun replyToMessage(roomId: String, eventId: String, body: String)

    /**
     * Unlike editMessage and replyToMessage, eventId is nullable here, so implementations must
     * accept a call with no event id.
     */
    fun deleteMessage(roomId: String, eventId: String?)

    fun resendAllFailedMessages(roomId: String)

    fun ignoreRequestsToLeave(roomId: String)

    /**
     *  ATTACHMENT FEATURE
     */

    /**
     *  Requests a picker to pick attachment of the given [AttachmentType]eg: GALLERY
     *  The picked attachments are sent using [sendAttachments]
     */
    fun pickAttachment(attachmentType: com.telrero.dailyfixme.traits.AttachmentType)

    /**
     * This sends multiples attachment to the server and using the uris
     */
    fun sendAttachments(roomId: String, uris: List<Uri>)

    /**
     * This get the thumbnail (if present) of any media file
     */
    fun getThumbnailOfMediaAttachment(
        content: MessageWithAttachmentContent,
        imageView: ImageView
    )

    /**
     *  This downloads the file to a downloadable folder
     */
    fun downloadAttachment(
        currentRoomId: String,
        contentWithAttachmentContent: MessageWithAttachmentContent
    )

    /**
     *  This initiates the download of the file and return a uri as url
     */
    fun downloadAttachmentForViewing(
        eventId: String,
        content: MessageWithAttachmentContent,
        callback: (Uri?) -> Unit
    )

    /**
     *  Retrieve read receipt that has been saved in the DB
     *  @param roomId the id of the current joined room
     */
    suspend fun getReadReceiptsFromDb(roomId: String): DbChatReadReceipt?
}
