/*
 * Shows a checklist's media attachments in a RecyclerView and keeps them in step with additions,
 * removals and upload progress. The adapter copies the given list into its own mutable list, so
 * later changes to the caller's list do not reach it. Each mutator edits that copy and then sends
 * the matching notify call. Each row binds its attachment and the view-only flag through data
 * binding, and a tap on the row or on its download icon passes the attachment to the action
 * listener.
 */
package com.telrero.dailyfixme.scenes.checklistsview

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.databinding.ChecklistAttachmentItemBinding
import com.telrero.dailyfixme.models.MediaAttachment
import com.telrero.dailyfixme.traits.ChecklistAttachmentActionListener

open class ChecklistAttachmentsAdapter(attachments: List<MediaAttachment>, private val actionListener: ChecklistAttachmentActionListener, private val isViewOnly: Boolean ) : RecyclerView.Adapter<ChecklistAttachmentsAdapter.ChecklistAttachmentViewHolder>() {
    /**
     * Open to subclasses; every position the adapter reports is an index into this list.
     */
    protected val allAttachments = attachments.toMutableList()

    inner class ChecklistAttachmentViewHolder(val itemBinding: ChecklistAttachmentItemBinding) : RecyclerView.ViewHolder(itemBinding.getRoot()) {
        fun bind(
            attachment: MediaAttachment,
            actionListener: ChecklistAttachmentActionListener,
            isViewOnly: Boolean
        ) {
            itemView.setOnClickListener {
                actionListener.onAttachmentButtonPressed(attachment)
            }

            itemBinding.imgDownload.setOnClickListener{
                // Sends the icon tap through the row's own click listener, so both taps reach
                // onAttachmentButtonPressed by one path.
                itemView.callOnClick()
            }
            // Data binding variable ids for the attachment and the view-only flag
            itemBinding.setVariable(3, attachment)
            itemBinding.setVariable(23, isViewOnly)
            // Applies the bound values at once rather than on the next frame, so a recycled row
            // does not briefly show the previous attachment.
            itemBinding.executePendingBindings()
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChecklistAttachmentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemBinding = ChecklistAttachmentItemBinding.inflate(inflater, parent, false)
        return ChecklistAttachmentViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
       return allAttachments.count()
    }

    override fun onBindViewHolder(holder: ChecklistAttachmentViewHolder, position: Int) {
        val checklistAttachment = allAttachments[position]
        holder.bind(checklistAttachment, actionListener, isViewOnly)
    }

    fun addAttachment(attachment: MediaAttachment) {
        allAttachments.add(attachment)
        // The new item is last, so its position is the count after adding; a third attachment, for
        // example, goes in at index 2.
        notifyItemInserted(itemCount - 1)
    }

    fun deleteAttachment(attachment: MediaAttachment) {
        // The position is taken before removal because notifyItemRemoved needs the index the row
        // held; the lookup matches by filename while remove matches by equality.
        val index = allAttachments.indexOfFirst { it.filename == attachment.filename }
        allAttachments.remove(attachment)
        notifyItemRemoved(index)
    }

    fun updateAttachmentUploadStatus(presignedUrl: String, progress: Int) {
        // Rows are matched by their S3 URL against the given presigned URL; with no match nothing
        // changes and no row is redrawn.
        val index = allAttachments.indexOfFirst { presignedUrl == it.s3Url}
        if (index != -1) {
            allAttachments[index].uploadProgress = progress
            notifyItemChanged(index)
        }
    }
}
