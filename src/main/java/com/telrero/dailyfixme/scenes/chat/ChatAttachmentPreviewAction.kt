/*
 * Receives the URI whose preview delete button was tapped.
 */
package com.telrero.dailyfixme.scenes.chat

import android.net.Uri

interface ChatAttachmentPreviewAction {
    fun unstage(uri: Uri)
}
