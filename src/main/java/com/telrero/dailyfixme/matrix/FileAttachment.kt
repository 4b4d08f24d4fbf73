/*
 * Pairs an attachment URL with its SDK message content; open for subclassing.
 */
package com.telrero.dailyfixme.matrix

import org.gallarel.android.sdk.api.session.room.model.message.MessageWithAttachmentContent

open class FileAttachment(val url: String, val content: MessageWithAttachmentContent) {



}
