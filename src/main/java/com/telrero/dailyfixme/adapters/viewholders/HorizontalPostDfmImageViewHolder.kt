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
import com.telrero.dailyfixme.utils.ThemeUtil
import com.telrero.dailyfixme.widgets.DfmImageButton

/**
 * Image post from the app itself. It shows the image behind its text like an image notice, with
 * the unread dot and, when allowed, the favourite button of the other app posts.
 */
class HorizontalPostDfmImageViewHolder(
    parent: ViewGroup,
    compactedMaxLines: Int,
    actionHandler: HandlesBodyAndMindPostsActions,
    width: Int,
    showFavourite: Boolean
) : HorizontalPostAbstractViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.horizontal_notice_item_image_notice, parent, false),
    actionHandler
) {
    companion object {
        private val themedElements = mapOf(
            R.id.notice_content to ViewTheme.TEXT_NOTICEBOARD,
            R.id.notice_header to ViewTheme.TEXT_BLACK,
            R.id.icon_favourite to ViewTheme.DFM_IMAGE_BUTTON_BLACK,
            R.id.notice_url to ViewTheme.TEXT_NOTICEBOARD,
            R.id.notice_show_more to ViewTheme.TEXT_NOTICEBOARD,
        )
    }

    override var alwaysAllowExpand: Boolean = true

    private val imageBackground: ImageView = itemView.findViewById(R.id.notice_content_image_background)
    private val cellContents: ViewGroup = itemView.findViewById(R.id.notice_information_constraint)
    private val favouriteIcon: DfmImageButton = itemView.findViewById(R.id.icon_favourite)
    private val unreadDot: ImageView = itemView.findViewById(R.id.notice_unread_dot)
    private val cellContentSize = calculateNoticeCellHeight(width)

    init {
        // Fixed width; the height wraps so expanded text can grow the cell beyond the minimum.
        itemView.layoutParams.width = cellContentSize.x
        itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        cellContents.minimumHeight = cellContentSize.y
        ThemeUtil.applyTheme(itemView, themedElements)

        postContentBody.setCompactabilityCallback(this::compactabilityReturned)
        postContentBody.setCompactedMaxLines(compactedMaxLines)
        postLinkUrl.setCompactabilityCallback(this::compactabilityReturned)
        (itemView as? ViewGroup)?.clipChildren = false
        favouriteIcon.visibility = if (showFavourite) View.VISIBLE else View.GONE
    }

    override fun setContent(notice: Notice, isFavourite: Boolean, parentFragment: Fragment) {
        super.setContent(notice, isFavourite, parentFragment)
        // App posts carry no date.
        postDateLabel.visibility = View.GONE
        unreadDot.visibility = if (notice.isRead) View.GONE else View.VISIBLE

        notice.image?.also {
            loadKeyedImage(imageBackground, it, cellContentSize.x)
        }

        setFavouriteButtonIcon(isFavourite)
        // The icon flips right after the request, like the other app post cells.
        favouriteIcon.setOnClickListener {
            actionHandler.get()?.apply {
                if (isFavourite) deleteFavourite(notice) else saveAsFavourite(notice)
            } ?: return@setOnClickListener
            setFavouriteButtonIcon(!isFavourite)
        }
    }

    private fun setFavouriteButtonIcon(isFavourite: Boolean) {
        favouriteIcon.setImageResource(
            if (isFavourite) R.drawable.favourites_icon_plain_filled else R.drawable.favourites_icon_plain_hollow
        )
    }
}
