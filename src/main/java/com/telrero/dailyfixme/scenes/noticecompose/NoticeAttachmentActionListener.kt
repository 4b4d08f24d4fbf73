/*
 * Handles the remove button on a compose-screen attachment. The tapped attachment is deleted from
 * the recycler's adapter. When none remain, the fragment's add-attachments label returns, and the
 * attachment title and list are hidden.
 */
package com.telrero.dailyfixme.scenes.noticecompose

import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.adapters.NoticeboardAttachmentAdapter
import com.telrero.dailyfixme.models.MediaAttachment
import com.telrero.dailyfixme.traits.ChecklistAttachmentActionListener
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible

internal class NoticeAttachmentActionListener(
    private val recyclerView : RecyclerView,
    private val fragment : NoticeComposeFragment
) : ChecklistAttachmentActionListener {
    override fun onAttachmentButtonPressed(mediaAttachment : MediaAttachment) {
        // The cast is unchecked, so the recycler must hold the NoticeboardAttachmentAdapter that
        // renderAttachments installs.
        val noticeAttachmentAdapter = recyclerView.adapter as NoticeboardAttachmentAdapter
        noticeAttachmentAdapter.deleteAttachment(mediaAttachment)
        // With no attachments left, show the "add attachments" entry again
        if (noticeAttachmentAdapter.itemCount == 0) {
            fragment.ncAttachments.visible()
            fragment.ncEditAttachments.gone()
            fragment.recyclerAttachments.gone()
        }
    }
}
