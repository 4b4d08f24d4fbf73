/*
 * File attachment that adds a MIME type and float width and height; URL and content pass to
 * FileAttachment.
 */
package com.telrero.dailyfixme.matrix

import org.gallarel.android.sdk.api.session.room.model.message.MessageWithAttachmentContent

class MediaAttachment(val mimetype: String,
                      val w : Float,
                      val h : Float,
                      url: String,
                      content: MessageWithAttachmentContent) : FileAttachment(url, content) {

}
