/*
 * Shows a row of staged attachment URIs as previews in a RecyclerView. For each position,
 * getItemViewType picks image, video or file from the URI's MIME type, and onCreateViewHolder
 * builds the matching holder. Images and videos share one layout with a Glide thumbnail and an
 * isVideo flag, while files show only a name. Delete buttons only pass the URI to actionHandler.
 * The list itself changes only through addToExisting, remove and removeAll, and each of these
 * sends the matching notify call so RecyclerView stays in step.
 */
package com.telrero.dailyfixme.scenes.chat

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telrero.dailyfixme.BR
import com.telrero.dailyfixme.databinding.ChatAttachmentFilePreviewBinding
import com.telrero.dailyfixme.databinding.ChatAttachmentPreviewItemBinding
import com.telrero.dailyfixme.traits.AttachmentPicker
import com.telrero.dailyfixme.utils.ApplicationUtil
import org.gallarel.android.sdk.api.util.MimeTypes

/**
 * getItemViewType returns these values and onCreateViewHolder matches them, so the two must stay
 * in sync.
 */
private const val VIEW_TYPE_IMAGE = 0
private const val VIEW_TYPE_VIDEO = 1
private const val VIEW_TYPE_FILE = 2

class ChatAttachmentAdapter(initialAttachments: List<Uri>, private val actionHandler: ChatAttachmentPreviewAction) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), AttachmentPicker {

    /**
     * toMutableList makes a new list, so the caller's list is never changed by later edits here.
     */
    private var attachmentPreviews: MutableList<Uri> = initialAttachments.toMutableList()

    /**
     * Throws for any view type other than the three constants.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_IMAGE -> ChatImageAttachmentPreviewViewHolder(
                ChatAttachmentPreviewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            VIEW_TYPE_VIDEO -> ChatVideoAttachmentPreviewViewHolder(
                ChatAttachmentPreviewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            VIEW_TYPE_FILE -> ChatFileAttachmentPreviewViewHolder(
                ChatAttachmentFilePreviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun getItemCount(): Int = attachmentPreviews.size

    /**
     * A holder of any other class is left unbound without an error.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val attachment = attachmentPreviews[position]
        when (holder) {
            is ChatImageAttachmentPreviewViewHolder -> holder.bind(attachment)
            is ChatVideoAttachmentPreviewViewHolder -> holder.bind(attachment)
            is ChatFileAttachmentPreviewViewHolder -> holder.bind(attachment)
        }
    }

    /**
     * The MIME type is looked up again on every call through the application context's resolver.
     * Anything that is neither image nor video, including an unrecognised type, gets
     * VIEW_TYPE_FILE.
     */
    override fun getItemViewType(position: Int): Int {
        val uri = attachmentPreviews[position]
        val mimeType = getMimeType(uri, ApplicationUtil.getContext().contentResolver)

        return with(MimeTypes) {
            when {
                mimeType.isMimeTypeImage() -> VIEW_TYPE_IMAGE
                mimeType.isMimeTypeVideo() -> VIEW_TYPE_VIDEO
                else -> VIEW_TYPE_FILE
            }
        }
    }

    /**
     * The click listener is set again on every bind, so a recycled view deletes the URI it now
     * shows, not an earlier one.
     */
    private fun loadImageOrVideoPreview(
        isVideo: Boolean,
        uri: Uri,
        binding: ChatAttachmentPreviewItemBinding
    ) {
        Glide.with(binding.root.context)
            .load(uri)
            .into(binding.imagePreviewAttachment)
        binding.setVariable(BR.isVideo, isVideo)
        binding.buttonDelete.setOnClickListener {
            this.actionHandler.unstage(uri)
        }
    }

    /**
     * An empty list does nothing. With 3 items, adding 2 appends them and reports an insert at
     * positions 3 and 4.
     */
    fun addToExisting(uris: List<Uri>) {
        uris.takeIf { it.isNotEmpty() }?.let {
            val oldNumItems = this.attachmentPreviews.size
            this.attachmentPreviews.addAll(uris)
            notifyItemRangeInserted(oldNumItems, uris.size)
        }
    }

    /**
     * List.remove drops the first equal element, which is the same index indexOfFirst found, so
     * the notification matches. An absent URI changes nothing. Returns the remaining count, e.g.
     * removing b from [a, b, c] gives 2.
     */
    fun remove(uri: Uri) : Int {
        val selectedIndex: Int? = this.attachmentPreviews.indexOfFirst { it == uri }.let {
            if (it > -1) it else null
        }

        selectedIndex?.let { selectedIndex ->
            this.attachmentPreviews.remove(uri)
            notifyItemRemoved(selectedIndex)
        }
        return this.getItemCount()
    }

    fun removeAll() {
        // The size must be read before clear, because afterwards it is 0 and the removal range
        // would be empty.
        val currentSize = attachmentPreviews.size
        this.attachmentPreviews.clear()
        notifyItemRangeRemoved(0, currentSize)
    }


    inner class ChatImageAttachmentPreviewViewHolder(
        private val itemBinding: ChatAttachmentPreviewItemBinding,
    ) :
        RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * Same as the video holder except that isVideo is false.
         */
        fun bind(uri: Uri) {
            this@ChatAttachmentAdapter.loadImageOrVideoPreview(false, uri, itemBinding)
            itemBinding.executePendingBindings()
        }
    }

    inner class ChatVideoAttachmentPreviewViewHolder(
        private val itemBinding: ChatAttachmentPreviewItemBinding,
    ) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(uri: Uri) {
            this@ChatAttachmentAdapter.loadImageOrVideoPreview(true, uri, itemBinding)
            itemBinding.executePendingBindings()
        }
    }
    inner class ChatFileAttachmentPreviewViewHolder(
        private val itemBinding: ChatAttachmentFilePreviewBinding,
    ) :
        RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * The name comes from getFileName, using the row view's own content resolver.
         */
        fun bind(uri: Uri) {
            itemBinding.setVariable(BR.fileName, getFileName(uri, itemBinding.root.context.contentResolver))
            itemBinding.buttonDelete.setOnClickListener {
                this@ChatAttachmentAdapter.actionHandler.unstage(uri)
            }
            itemBinding.executePendingBindings()
        }
    }
}
