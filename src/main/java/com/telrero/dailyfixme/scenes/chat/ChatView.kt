package com.telrero.dailyfixme.scenes.chat

import android.net.Uri
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.matrix.TimelineData
import com.telrero.dailyfixme.models.Chat
import com.telrero.dailyfixme.scenes.DfmView

/**
 * Callbacks through which the chat screen is told the outcome of each chat action. Most actions
 * have separate success and error members, and onAttachmentPicked may deliver several Uris at
 * once.
 */
interface ChatView: DfmView {

    /**
     * Chat messages successfully fetched from matrix server
     */
    fun onChatMessagesFetched(data: TimelineData)

    /**
     * There was an error fetching messages from matrix server
     */
    fun onChatMessagesFetchError(message: DfmErrorResponse)

    /**
     * Previous failed chat resent successfully
     */
    fun onChatFailedResent()

    /**
     * There was an error sending a new message
     */
    fun onMessagePostError()

    /**
     * Attachments picked from gallery or files
     */
    fun onAttachmentPicked(imageList: List<Uri>)

    /**
     * There was an error picking an attachment
     */
    fun onAttachmentPickFailed()

    /**
     * Selected attachment (image, video, or file) downloaded successfully
     */
    fun onAttachmentDownloaded(eventId: String, fileName: String)

    /**
     * There was an error while downloading an attachment
     */
    fun onAttachmentDownloadFailed()

    /**
     * Error sending the attachment file
     */
    fun onSendAttachmentFailed()

    /**
     * Requests to leave the chat were ignored successfully
     */
    fun onChatIgnoreRequestsToLeaveSuccessful(room: Chat?)

    /**
     * There was an error posting read status
     */
    fun onReadReceiptError()

}
