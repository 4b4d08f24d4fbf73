/*
 * Binds one chat message row, drawn as a right-aligned bubble when the sender is the signed-in
 * user and a left-aligned bubble otherwise. showMessage is the entry point: it picks the side,
 * fills the text, time, reply and edit labels, and sets up an image, video or file attachment. It
 * also wires long-press, media taps and read-receipt taps to the handler interfaces. Downloads go
 * through OnChatDownloadAttachment, and setDownloadFinished or
 * setDownloadForFullscreenViewFinished later clear the progress views. Gesture callbacks turn a
 * leftward swipe into an adapter request to reveal timestamps, which showTimeStamp restores from
 * the cached times.
 */
package com.telrero.dailyfixme.scenes.chat

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.graphics.drawable.toBitmap
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.matrix.DecryptedMessageEvent
import com.telrero.dailyfixme.matrix.DecryptedMessageRelation
import com.telrero.dailyfixme.matrix.FileAttachment
import com.telrero.dailyfixme.matrix.FileMessageEvent
import com.telrero.dailyfixme.matrix.MediaAttachment
import com.telrero.dailyfixme.matrix.MediaMessageEvent
import com.telrero.dailyfixme.models.ChatUser
import com.telrero.dailyfixme.models.EmployeeDetails
import com.telrero.dailyfixme.traits.ChatMessageFormatter
import com.telrero.dailyfixme.utils.DateUtil
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.utils.visibleIf
import org.gallarel.android.sdk.api.session.room.model.message.MessageWithAttachmentContent
import org.gallarel.android.sdk.api.session.room.model.message.getFileName
import org.gallarel.android.sdk.api.util.MimeTypes

/**
 * Data binding adapter for the loadAttachmentPreview attribute. A null bitmap clears the image, so
 * a recycled view does not keep an old preview.
 */
@BindingAdapter("loadAttachmentPreview")
fun loadAttachmentPreview(imageView: ImageView, bitmap: Bitmap?) {
    if (bitmap != null) {
        imageView.setImageBitmap(bitmap)
    } else {
        imageView.setImageDrawable(null)
    }
}

/**
 * Both bubbles exist in every row, and each bind shows one and hides the other. Any view toggled
 * on one side's path must also be set on the other path, or a recycled holder keeps stale state.
 */
class ChatViewHolder(
    itemView: View,
    val adapter: ChatAdapter,
    viewPool: RecyclerView.RecycledViewPool,
    val actionHandler: OnChatActionHandler,
    private val downloadHandler: OnChatDownloadAttachment,
) : ChatViewHolderWithReadReceipt(itemView = itemView, viewPool = viewPool),
    GestureDetector.OnGestureListener, ChatMessageFormatter {

    private val senderMessage: TextView = itemView.findViewById(R.id.senderMessage)
    private val receiverMessage: TextView = itemView.findViewById(R.id.receiverMessage)

    private val rightBubble: LinearLayout = itemView.findViewById(R.id.rightBubble)
    private val leftBubble: LinearLayout = itemView.findViewById(R.id.leftBubble)
    private val rightText: TextView = itemView.findViewById(R.id.rightText)
    private val leftText: TextView = itemView.findViewById(R.id.leftText)
    private val rightEditedLabel: TextView = itemView.findViewById(R.id.text_edited_right)
    private val leftEditedLabel: TextView = itemView.findViewById(R.id.text_edited_left)
    private val rightReplyingToMessage: TextView =
        itemView.findViewById(R.id.senderMessage_replying_to)
    private val leftReplyingToMessage: TextView =
        itemView.findViewById(R.id.receiverMessage_replying_to)
    private val rightReplyingToPerson: TextView =
        itemView.findViewById(R.id.senderMessage_replying_to_person)
    private val leftReplyingToPerson: TextView =
        itemView.findViewById(R.id.receiverMessage_replying_to_person)

    /**
     * The sending indicator and the attachment views below come in right and left sets. The setup
     * methods pick a set with isRightView.
     */
    private val rightSendingIndicator: TextView =
        itemView.findViewById(R.id.text_sending_indicator)
    private val rightLayoutAttachment: LinearLayout =
        itemView.findViewById(R.id.layout_attachment_right)
    private val rightCardViewAttachment: MaterialCardView =
        itemView.findViewById(R.id.cardview_media_attachment_right)
    private val rightAttachmentImage: ImageView =
        itemView.findViewById(R.id.image_attachment_preview_right)
    private val rightAttachmentDownload: ImageView =
        itemView.findViewById(R.id.img_download_right)
    private val rightLayoutFileAttachment: LinearLayout =
        itemView.findViewById(R.id.layout_file_attachment_right)
    private val rightTextAttachmentFilename: TextView =
        itemView.findViewById(R.id.text_filename_right)
    private val rightDownloadProgress: ProgressBar =
        itemView.findViewById(R.id.progress_download_right)

    private val rightVideoIcon: ImageView =
        itemView.findViewById(R.id.image_is_video_right)

    private val rightProgressForFullscreen: ProgressBar =
        itemView.findViewById(R.id.progress_download_for_full_screen_right)

    private val leftLayoutAttachment: LinearLayout = itemView.findViewById(R.id.layout_attachment_left)
    private val leftCardViewAttachment: MaterialCardView = itemView.findViewById(R.id.cardview_media_attachment_left)
    private val leftAttachmentImage: ImageView = itemView.findViewById(R.id.image_attachment_preview_left)
    private val leftAttachmentDownload: ImageView = itemView.findViewById(R.id.img_download_left)
    private val leftLayoutFileAttachment: LinearLayout = itemView.findViewById(R.id.layout_file_attachment_left)
    private val leftTextAttachmentFilename: TextView = itemView.findViewById(R.id.text_filename_left)
    private val leftDownloadProgress: ProgressBar = itemView.findViewById(R.id.progress_download_left)

    private val leftVideoIcon: ImageView = itemView.findViewById(R.id.image_is_video_left)
    private val leftProgressForFullscreen: ProgressBar = itemView.findViewById(R.id.progress_download_for_full_screen_left)

    /**
     * Raw x of the last touch down, which onScroll uses to measure the swipe.
     */
    private var initialX: Float = 0f
    /**
     * True while timestamps are revealed. onScroll ignores swipes while it is set, and
     * showTimeStamp keeps it current.
     */
    var isRightTextVisible: Boolean = false

    /**
     * These cache the formatted times so showTimeStamp can restore them without the message. Each
     * is set when a message on its own side is bound and cleared when the other side is bound.
     */
    private var createAt: String? = null
    private var createAtSender: String? = null

    @SuppressLint("ClickableViewAccessibility")
    fun showMessage(
        employeeDetails: ChatUser?,
        message: DecryptedMessageEvent,
        listOfEmployeesThatReadThisMessage: List<EmployeeDetails>?
    ) {
        // Reset first because setupMediaAttachment shows this icon only for a right-side video,
        // and a recycled holder may still show it.
        gone(rightVideoIcon)

        // The row is right-aligned only when the profile uuid equals the sender uuid. A missing
        // sender falls back to "-". With no profile loaded, the null uuid matches no sender, so
        // the message goes left.
        val myUuid = ProfileUtil.profile?.uuid
        val senderUuid = employeeDetails?.employeeUuid ?: "-"
        // An absent event id becomes an empty string, and that is what the attachment and media
        // handlers receive.
        val eventId = message.eventId.orEmpty()

        // Each cast yields null when the message is not of that kind, so both attachments are null
        // for a plain text message.
        val mediaMessage = (message as? MediaMessageEvent)
        val mediaAttachment = mediaMessage?.attachment

        val fileMessage = (message as? FileMessageEvent)
        val fileAttachment = fileMessage?.attachment
        if (myUuid.equals(senderUuid)) {
            /* My Message, should be right aligned*/
            senderMessage.text = formatMessageForDisplay(message)
            createAt = DateUtil.formatDateHMM(message.timestamp)
            createAtSender = null
            rightText.text = createAt
            gone(receiverMessage)
            visible(rightBubble)
            gone(leftBubble)
            visible(rightText)
            gone(leftText)
            visibleIf(rightSendingIndicator, condition = message.isLocalEcho)
            val messageRelation = (message as? DecryptedMessageEvent)?.relation
            displayRelationsIfAny(
                decryptedMessageRelation = messageRelation,
                relationEditedMessage = rightEditedLabel,
                replyingToMessage = rightReplyingToMessage,
                replyingToPerson = rightReplyingToPerson,
                employeeDetails = employeeDetails
            )
            if (mediaAttachment == null && fileAttachment == null) {
                visible(senderMessage)
                gone(rightLayoutAttachment)
            } else {
                gone(senderMessage)
                visible(rightLayoutAttachment)
                // If a message had both attachments, the file setup wins because it is checked
                // first.
                when {
                    fileAttachment != null -> setupFileAttachment(
                        eventId,
                        fileAttachment,
                        true,
                        message.isLocalEcho
                    )
                    mediaAttachment != null -> setupMediaAttachment(
                        eventId,
                        mediaAttachment,
                        true,
                        message.isLocalEcho
                    )
                }
            }
        } else {
            /* Someone else's message, should be left aligned */
            createAtSender = DateUtil.formatDateHMM(message.timestamp)
            createAt = null
            receiverMessage.text = formatMessageForDisplay(message)
            leftText.text = createAtSender
            visible(receiverMessage)
            gone(senderMessage)
            visible(leftBubble)
            gone(rightBubble)
            visible(leftText)
            gone(rightText)

            val messageRelation = (message as? DecryptedMessageEvent)?.relation
            displayRelationsIfAny(
                decryptedMessageRelation = messageRelation,
                relationEditedMessage = leftEditedLabel,
                replyingToMessage = leftReplyingToMessage,
                replyingToPerson = leftReplyingToPerson,
                employeeDetails = employeeDetails
            )
            if (mediaAttachment == null && fileAttachment == null) {
                visible(receiverMessage)
                gone(leftLayoutAttachment)
            } else {
                gone(receiverMessage)
                visible(leftLayoutAttachment)
                when {
                    // Left-side attachments are always set up as not a local echo, so they get the
                    // download icon and the remotely loaded preview.
                    fileAttachment != null -> setupFileAttachment(eventId, fileAttachment, false, false)
                    mediaAttachment != null -> setupMediaAttachment(eventId, mediaAttachment, false, false)
                }
            }
        }

        // Both bubbles get a listener on every bind. Only the visible one can be long-pressed, and
        // rebinding both replaces any listener left from a previous message.
        setLongClickListener(rightBubble, senderMessage, rightAttachmentImage, message)
        setLongClickListener(leftBubble, receiverMessage, leftAttachmentImage, message)

        // The !! relies on the null check just above. Without content, both cards lose their
        // listener and clickability, so a recycled row cannot open the previous message's media.
        if (mediaAttachment != null && mediaAttachment.content != null) {
            setMediaClickListener(rightCardViewAttachment, rightProgressForFullscreen, eventId, mediaAttachment.content!!)
            setMediaClickListener(leftCardViewAttachment, leftProgressForFullscreen, eventId, mediaAttachment.content!!)
        } else {
            rightCardViewAttachment.setOnClickListener(null)
            rightCardViewAttachment.isClickable = false
            leftCardViewAttachment.setOnClickListener(null)
            leftCardViewAttachment.isClickable = false

        }

        // Taps on the read-receipt area do nothing when no read list was given.
        setReadReceiptOnClickListener {
            listOfEmployeesThatReadThisMessage?.let {
                actionHandler.onReadReceiptTapped(it)
            }
        }

        // The base class shows up to eight readers plus a hidden count, and hides the area for a
        // null or empty list.
        showReadReceipt(listOfEmployeesThatReadThisMessage)
    }

    private fun setMediaClickListener(
        cardView: MaterialCardView,
        progressBar: ProgressBar,
        eventId: String,
        content: MessageWithAttachmentContent
    ) {
        // Shows the card's full-screen progress bar only for a video mime type; for images or a
        // missing mime type it stays hidden. setDownloadForFullscreenViewFinished hides it again.
        val toggleProgressBar = {
            val mimeType = content.mimeType
            visibleIf(
                view = progressBar,
                condition = mimeType != null && MimeTypes.isMimeTypeVideo(mimeType)
            )
        }

        // The progress bar is set before the handler is told of the tap.
        cardView.setOnClickListener {
            toggleProgressBar()
            actionHandler.onMediaAttachmentTapped(eventId, content, cardView)
        }
    }

    /**
     * Refreshes only the read receipts, without rebinding the message.
     */
    fun updateReadReceipts(listOfEmployeesThatReadThisMessage: List<EmployeeDetails>?) {
        showReadReceipt(listOfEmployeesThatReadThisMessage)
    }

    /**
     * Resets both sides to the download icon, since either side may have started the download.
     */
    fun setDownloadFinished() {
        visible(rightAttachmentDownload)
        visible(leftAttachmentDownload)
        gone(rightDownloadProgress)
        gone(leftDownloadProgress)
    }

    fun setDownloadForFullscreenViewFinished(){
        gone(rightProgressForFullscreen)
        gone(leftProgressForFullscreen)
    }

    /**
     * Exactly one of the download icon and its progress bar is visible: the icon when idle, the
     * bar while downloading.
     */
    private fun setDownloadingAttachment(
        imgDownload: ImageView,
        progressDownload: ProgressBar,
        downloading: Boolean
    ) {
        visibleIf(imgDownload, condition = downloading.not())
        visibleIf(progressDownload, condition = downloading)
    }

    private fun setLongClickListener(
        bubble: LinearLayout,
        anchorView: TextView,
        imageView: ImageView,
        message: DecryptedMessageEvent
    ) {
        bubble.setOnLongClickListener {
            // No popup appears for a message whose text is exactly "(Encrypted Message)". The
            // listener still returns true, so the long press is consumed either way.
            if (message.message != "(Encrypted Message)") {
                // Only a bitmap-backed preview is passed on. Any other drawable, or none, gives
                // null.
                val bitmap: Bitmap? = when (val drawable = imageView.drawable) {
                    is BitmapDrawable -> drawable.toBitmap()
                    else -> null
                }
                actionHandler.onShowLongPressPopup(
                    anchorView = anchorView,
                    message = message,
                    bitmap = bitmap
                )
            }
            true
        }
    }

    private fun setupMediaAttachment(
        eventId: String,
        attachment: MediaAttachment,
        isRightView: Boolean,
        isLocalEcho: Boolean
    ) {
        /* Configuration */
        val imgVideoThumbnail = if (isRightView) rightVideoIcon else leftVideoIcon
        // textAttachmentFilename holds the file-name layout, which media messages hide in favour
        // of the image preview.
        val textAttachmentFilename = if (isRightView) rightLayoutFileAttachment else leftLayoutFileAttachment
        val imageAttachmentPreview = if (isRightView) rightAttachmentImage else leftAttachmentImage
        val imgDownload = if (isRightView) rightAttachmentDownload else leftAttachmentDownload
        val progressDownload = if (isRightView) rightDownloadProgress else leftDownloadProgress

        visibleIf(
            imgVideoThumbnail,
            MimeTypes.isMimeTypeVideo(attachment.mimetype)
        )
        gone(textAttachmentFilename)
        visible(imageAttachmentPreview)
        // A local echo gets no download icon; its preview comes from the local URI below.
        visibleIf(imgDownload, !isLocalEcho)

        if (isLocalEcho) { // The file is still uploading.
            // We load from the URI that is prepared before uploading it.
            imageAttachmentPreview.setImageURI(Uri.parse(attachment.url))
        } else {
            // For remote media, the preview is loaded by the download handler and the icon starts
            // a download. When download invokes its callback, this side switches to its progress
            // bar; setDownloadFinished switches both sides back.
            downloadHandler.loadPreview(attachment.content, imageAttachmentPreview)
            imgDownload.setOnClickListener {
                downloadHandler.download(eventId, attachment.content) {
                    setDownloadingAttachment(imgDownload, progressDownload, true)
                }
            }
        }
    }

    private fun setupFileAttachment(
        eventId: String,
        attachment: FileAttachment,
        isRightView: Boolean,
        isLocalEcho: Boolean
    ) {
        /* Configuration */
        val imageAttachmentPreview = if (isRightView) rightAttachmentImage else leftAttachmentImage
        val textAttachmentFilename = if (isRightView) rightLayoutFileAttachment else leftLayoutFileAttachment
        val textFilename = if (isRightView) rightTextAttachmentFilename else leftTextAttachmentFilename
        val imgDownload = if (isRightView) rightAttachmentDownload else leftAttachmentDownload
        val progressDownload = if (isRightView) rightDownloadProgress else leftDownloadProgress

        // The shown name comes from the attachment content through the SDK's getFileName.
        textFilename.text = attachment.content.getFileName()
        visible(textAttachmentFilename)
        // The image preview is hidden because a file message shows only its name and the download
        // icon.
        gone(imageAttachmentPreview)

        visibleIf(imgDownload, !isLocalEcho)
        // Same download flow as for media: the callback shows this side's progress bar until
        // setDownloadFinished runs.
        imgDownload.setOnClickListener {
            downloadHandler.download(eventId, attachment.content) {
                setDownloadingAttachment(imgDownload, progressDownload, true)
            }
        }
    }

    /**
     * Shows reply and edit labels from the message's relations, and a null list hides all three
     * views. Otherwise, the first relation of type m.in_reply_to supplies the quoted text and
     * sender, and each label is visible only when its value is non-null. The edited label shows
     * when any relation has type m.replace.
     */
    private fun displayRelationsIfAny(
        decryptedMessageRelation: List<DecryptedMessageRelation>?,
        relationEditedMessage: TextView,
        replyingToMessage: TextView,
        replyingToPerson: TextView,
        employeeDetails: ChatUser?
    ) {
        if (decryptedMessageRelation != null) {
            val replyingTo =
                decryptedMessageRelation.firstOrNull { it.type == "m.in_reply_to" }
            if (replyingTo == null) {
                gone(replyingToMessage)
                gone(replyingToPerson)
            } else {
                // Text is set only when present. When it is absent the view is hidden below, so
                // old text from a recycled row is never seen.
                replyingTo.additionalInfoMessage?.let {
                    replyingToMessage.text = it
                }
                replyingTo.additionalInfoSender?.let {
                    // Compares view references to tell the side. On the left, the template gets
                    // the sender's first name, or "-" when unknown, then the additionalInfoSender
                    // value. On the right, it gets the team_goal_self string instead of a name.
                    if (replyingToMessage == leftReplyingToMessage) {
                        replyingToPerson.text = itemView.context.getString(
                            R.string.chat_replied_to_template,
                            employeeDetails?.employeeDetails?.firstName ?: "-", it
                        )
                    } else {
                        replyingToPerson.text = itemView.context.getString(
                            R.string.chat_replied_to_template,
                            itemView.context.getString(R.string.team_goal_self), it
                        )
                    }
                }
                visibleIf(replyingToMessage, replyingTo.additionalInfoMessage != null)
                visibleIf(replyingToPerson, replyingTo.additionalInfoSender != null)
            }

            visibleIf(
                relationEditedMessage,
                decryptedMessageRelation.any { it.type == "m.replace" })
        } else {
            gone(relationEditedMessage)
            gone(replyingToMessage)
            gone(replyingToPerson)
        }
    }

    /**
     * Callbacks from the row to the screen. This holder calls onReadReceiptTapped,
     * onShowLongPressPopup and onMediaAttachmentTapped; the other four are not called here.
     */
    interface OnChatActionHandler {
        fun onCopy()
        fun onDelete()
        fun onEdit()
        fun onReply()
        fun onReadReceiptTapped(listOfEmployeesThatReadThisMessage: List<EmployeeDetails>)
        fun onShowLongPressPopup(anchorView: View, message: DecryptedMessageEvent, bitmap: Bitmap?)
        fun onMediaAttachmentTapped(
            eventId: String,
            content: MessageWithAttachmentContent,
            view: View
        )
    }

    /**
     * loadPreview fills an image view from attachment content. download fetches the content for an
     * event and calls onFinish, which the holder uses to show its progress bar.
     */
    interface OnChatDownloadAttachment {
        fun loadPreview(content: MessageWithAttachmentContent, imageView: ImageView)
        fun download(eventId: String, content: MessageWithAttachmentContent, onFinish: () -> Unit)
    }

    /**
     * Records where the touch started. Returning true claims the gesture so that its later events
     * arrive.
     */
    override fun onDown(p0: MotionEvent): Boolean {
        initialX = p0.rawX
        return true
    }

    override fun onShowPress(p0: MotionEvent) {
    }

    override fun onSingleTapUp(p0: MotionEvent): Boolean {
        return true
    }

    /**
     * Measures from the touch-down x to the current x. A leftward move while timestamps are hidden
     * asks the adapter to handle a right-bubble swipe and consumes the event. For example, down at
     * 300 and now at 250 gives a distance of -50, which counts as a swipe. Rightward moves, or any
     * move while timestamps show, return false.
     */
    override fun onScroll(
        p0: MotionEvent?,
        p1: MotionEvent,
        p2: Float,
        p3: Float
    ): Boolean {
        val finalX = p1.rawX
        val distance = finalX - initialX
        return when {
            !isRightTextVisible && distance < 0 -> {
                adapter.handleRightBubbleSwipe(true)
                true
            }
            else -> {
                false
            }
        }
    }

    override fun onLongPress(p0: MotionEvent) {}
    override fun onFling(
        p0: MotionEvent?,
        p1: MotionEvent,
        p2: Float,
        p3: Float
    ): Boolean {
        // Flings are consumed without any action; only onScroll reacts to a swipe.
        return true
    }

    /**
     * Slides the right bubble to -2 px, or back to 0, over 100 ms, then shows or hides the times.
     * Passing animated = true stops showTimeStamp from also setting the translation.
     */
    fun toggleRightTextVisibility(isTextVisible: Boolean) {
        val translationX = if (isTextVisible) -2f else 0f
        rightBubble.animate()
            .translationX(translationX)
            .setDuration(100)
            .start()
        showTimeStamp(isTextVisible, animated = true)
    }

    /**
     * Only the side cached by the last bind gets its time shown, since the other cache is null;
     * hiding always hides both. Without animation, the bubble is moved straight to -1 or 0.
     */
    fun showTimeStamp(isTextVisible: Boolean, animated: Boolean) {
        this.isRightTextVisible = isTextVisible
        if (!animated) {
            rightBubble.translationX = if (isTextVisible) {
                -1f
            } else {
                0f
            }
        }
        if (isTextVisible) {
            createAt?.let {
                visible(rightText)
                rightText.text = it
            }
            createAtSender?.let {
                visible(leftText)
                leftText.text = it
            }
        } else {
            gone(rightText)
            gone(leftText)
        }
    }

}
