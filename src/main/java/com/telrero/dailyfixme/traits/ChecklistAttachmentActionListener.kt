/*
 * Notifies when the button of a checklist attachment is pressed.
 */
package com.telrero.dailyfixme.traits

import com.telrero.dailyfixme.models.MediaAttachment

interface ChecklistAttachmentActionListener {
    fun onAttachmentButtonPressed(attachment: MediaAttachment)
}
