/*
 * Shows an image notice as a card in a horizontal list, laid over a background image. init sets a
 * fixed width from scrollerCount, lets the height wrap the content with a minimum, sets up text
 * compacting and applies themes. setContent runs the superclass bind, then shows the formatted
 * creation date, toggles the unread dot and loads the notice image when there is one.
 * alwaysAllowExpand is true here.
 */
package com.telrero.dailyfixme.adapters.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.Notice
import com.telrero.dailyfixme.traits.HandlesBodyAndMindPostsActions
import com.telrero.dailyfixme.traits.LoadsKeyedImages
import com.telrero.dailyfixme.utils.DateUtil
import com.telrero.dailyfixme.utils.ThemeUtil

class HorizontalPostImageNoticeViewHolder(
    parent: ViewGroup, maxContentLines: Int, actionHandler: HandlesBodyAndMindPostsActions, scrollerCount: Int
) : HorizontalPostAbstractViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.horizontal_notice_item_image_notice, parent, false),
    actionHandler
), LoadsKeyedImages {
    companion object {
        private val themedElements = mapOf(
            R.id.notice_content to ViewTheme.TEXT_NOTICEBOARD,
            R.id.notice_date_header to ViewTheme.TEXT_NOTICEBOARD,
            R.id.notice_header to ViewTheme.TEXT_BLACK,
            R.id.icon_favourite to ViewTheme.DFM_IMAGE_BUTTON_BLACK,
            R.id.notice_url to ViewTheme.TEXT_NOTICEBOARD,
            R.id.notice_show_more to ViewTheme.TEXT_NOTICEBOARD,
        )
    }

    /* Properties overriding superclass properties */
    override var alwaysAllowExpand: Boolean = true

    /* Storage for subviews */
    private var imageBackground: ImageView = itemView.findViewById(R.id.notice_content_image_background)
    private var cellContents: ViewGroup = itemView.findViewById(R.id.notice_information_constraint)
    private var unreadDot: ImageView = itemView.findViewById(R.id.notice_unread_dot)

    // Cached properties
    private val cellContentSize = calculateNoticeCellHeight(scrollerCount)

    init {
        // Shrink contained VIEW to fit content
        val cellDimens = calculateNoticeCellHeight(scrollerCount)

        itemView.layoutParams.width = cellDimens.x
        // A WRAP_CONTENT height, with the y component set as the contents' minimum height, keeps
        // the card at least the computed height while expanded text can make it taller.
        itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        // Allow content to expand itemView.
        cellContents.minimumHeight = cellDimens.y

        // Controls what happens when content is overflowing
        postContentBody.setCompactabilityCallback(this::compactabilityReturned)
        // Overflowing body text is cut to maxContentLines; body and link both report to
        // compactabilityReturned.
        postContentBody.setCompactedMaxLines(maxContentLines)
        postLinkUrl.setCompactabilityCallback(this::compactabilityReturned)

        (itemView as? ViewGroup)?.setClipChildren(false)

        ThemeUtil.applyTheme(itemView, themedElements)
    }

    override fun setContent(notice: Notice, isFavourite: Boolean, parentFragment: Fragment) {
        super.setContent(notice, isFavourite, parentFragment)

        postDateLabel.visibility = View.VISIBLE
        postDateLabel.text = DateUtil.verboseDateFormat(notice.created_at)

        // Reset on every bind so that a recycled holder does not keep the dot of an earlier
        // notice.
        unreadDot.visibility = if (notice.isRead) View.GONE else View.VISIBLE

        // When the image is null, no load is started.
        notice.image?.also {
            loadKeyedImage(
                imageBackground,
                it,
                cellContentSize.x
            )
        }
    }
}
