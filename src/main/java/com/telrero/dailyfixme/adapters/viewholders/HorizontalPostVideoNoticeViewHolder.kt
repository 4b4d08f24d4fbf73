/*
 * Binds a video notice into a horizontal noticeboard cell and uses the video's preview image as
 * the cell background. The constructor sizes the cell from the noticeboard height, applies theme
 * colours and hooks the text views into the compactability callback. setContent delegates general
 * binding to the superclass, then adds the date, the unread marker and the preview image. The size
 * computed from the noticeboard height does two jobs: it lays out the cell and it gives the width
 * and height requested for the loaded preview image.
 */
package com.telrero.dailyfixme.adapters.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.Image
import com.telrero.dailyfixme.models.Notice
import com.telrero.dailyfixme.traits.HandlesBodyAndMindPostsActions
import com.telrero.dailyfixme.traits.LoadsKeyedImages
import com.telrero.dailyfixme.utils.DateUtil
import com.telrero.dailyfixme.utils.ThemeUtil

class HorizontalPostVideoNoticeViewHolder(parent: ViewGroup, compactedMaxLines: Int, actionHandler: HandlesBodyAndMindPostsActions, noticeboardHeight: Int)
  : HorizontalPostAbstractViewHolder (
        LayoutInflater.from(parent.context).inflate(R.layout.horizontal_notice_item_video_notice, parent, false),
        actionHandler
    ), LoadsKeyedImages
{
    private val imageBackground = itemView.findViewById<ImageView>(R.id.notice_content_image_background)
    private val cellContents = itemView.findViewById<ViewGroup>(R.id.notice_information_constraint)
    private val unreadDot = itemView.findViewById<ImageView>(R.id.notice_unread_dot)
    // Kept so that setContent can request a preview image with the same width and height as the
    // cell.
    private val cellContentSize = calculateNoticeCellHeight(noticeboardHeight)
    override var alwaysAllowExpand = true

    init {
        calculateNoticeCellHeight(noticeboardHeight).also {
            // The width is fixed to the computed size while the height wraps its content. The
            // minimum height on the inner constraint layout keeps the cell at least the computed
            // height even when the text is short.
            itemView.layoutParams.width = it.x; itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            cellContents.minimumHeight = it.y
        }
        ThemeUtil.applyTheme(itemView, themedElements)

        postContentBody.setCompactabilityCallback(::compactabilityReturned)
        postContentBody.setCompactedMaxLines(compactedMaxLines)
        postLinkUrl.setCompactabilityCallback(::compactabilityReturned)
        (itemView as? ViewGroup)?.let{ it.clipChildren = false }
    }

    override fun setContent(notice: Notice, cellContentsExpanded: Boolean, parentFragment: Fragment) {
        super.setContent(notice, cellContentsExpanded, parentFragment)

        postDateLabel.visibility = View.VISIBLE
        postDateLabel.text = DateUtil.verboseDateFormat(notice.created_at)

        val isRead = notice.isRead
        // Only unread notices show the dot.
        unreadDot.visibility = when(isRead) {
            true -> View.GONE
            false -> View.VISIBLE
        }

        // Nothing is loaded when the notice has no video or its video has no playable media.
        notice.video?.let {
            if (it.hasPlayableMedia()) {
                // The image key is taken from the preview URL, and the image is requested at the
                // cell's size. fadeIn is off, so the image appears at once.
                Image(extractKeyFromUrl(it.previewImageUrl ?: ""), cellContentSize.x, cellContentSize.y)
                    .also { image -> loadKeyedImage(imageBackground, image, fadeIn = false) }
            }
        }
    }

    companion object {
        private val themedElements = mapOf(
                R.id.notice_content to ViewTheme.TEXT_NOTICEBOARD,
                R.id.notice_date_header to ViewTheme.TEXT_PERSONAL_PRIMARY_COMPANY_BLACK,
                R.id.notice_header to ViewTheme.TEXT_BLACK,
                R.id.notice_url to ViewTheme.TEXT_NOTICEBOARD,
                R.id.notice_show_more to ViewTheme.TEXT_NOTICEBOARD,
                R.id.notice_play_icon to ViewTheme.DFM_IMAGE_BUTTON_WHITE
        )
    }
}
