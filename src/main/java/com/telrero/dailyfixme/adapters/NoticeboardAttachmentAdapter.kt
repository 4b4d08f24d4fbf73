/*
 * Extends the checklist attachment adapter for the notice board. The base class binds each
 * attachment first. This class then gives the attachment wrapper equal start and end margins
 * chosen by fragmentType, plus a fixed elevation. attachments exposes the base class's
 * allAttachments list.
 */
package com.telrero.dailyfixme.adapters

import android.view.View
import android.view.ViewGroup
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.MediaAttachment
import com.telrero.dailyfixme.scenes.checklistsview.ChecklistAttachmentsAdapter
import com.telrero.dailyfixme.traits.ChecklistAttachmentActionListener

class NoticeboardAttachmentAdapter(
    attachments: List<MediaAttachment>,
    actionListener: ChecklistAttachmentActionListener,
    withDividers: Boolean,
    fragmentType: FragmentType
) : ChecklistAttachmentsAdapter(attachments, actionListener, withDividers) {

    enum class FragmentType {
        CreateNotice,
        NoticeDetail
    }
    val fragmentType: FragmentType = fragmentType

    val attachments: List<MediaAttachment>
        get() = allAttachments

    override fun onBindViewHolder(holder: ChecklistAttachmentViewHolder, position: Int) {
        // The base binding runs first, so the margins and elevation set below take the place of
        // whatever it applied.
        super.onBindViewHolder(holder, position)
        holder
            .itemBinding
            .apply {
                // getDimension returns pixels as a float, and toInt truncates it, so 12.75 becomes
                // 12.
                if (fragmentType == FragmentType.CreateNotice) {
                    setHorizontalMarginForNoticeBoard(
                        attachmentWrapper,
                        root.resources.getDimension(R.dimen.std_button_icon_to_text_margin)
                            .toInt()
                    )
                } else if (fragmentType == FragmentType.NoticeDetail) {
                    setHorizontalMarginForNoticeBoard(
                        attachmentWrapper,
                        root.resources.getDimension(R.dimen.notice_cell_half_gap)
                            .toInt()
                    )
                }
                // The elevation is applied for both fragment types.
                attachmentWrapper.elevation = root.resources
                    .getDimension(R.dimen.notice_lower_elevation)
            }
    }

    private fun setHorizontalMarginForNoticeBoard(
        view: View, sizeInPx: Int
    ) {
        // When the view's params are not MarginLayoutParams, the method returns and the margins
        // stay as they were.
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams
            ?: return
        params.marginStart = sizeInPx
        params.marginEnd = sizeInPx
        // Assigning the params back requests a new layout, which makes the changed margins take
        // effect.
        view.layoutParams = params
    }

}
