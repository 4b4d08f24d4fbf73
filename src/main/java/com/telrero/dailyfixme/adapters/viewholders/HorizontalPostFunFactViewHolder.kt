/*
 * Shows a fun-fact notice as a card in a horizontal list. init sets the card width from
 * scrollerCount, applies themes and sets up text compacting. Each setContent call runs the
 * superclass bind first, then hides the date, shows the unread dot only for unread notices, and
 * wires the favourite toggle. The favourite icon shows the saved state passed in, not the action a
 * tap will perform.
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
import com.telrero.dailyfixme.utils.ThemeUtil
import com.telrero.dailyfixme.widgets.DfmImageButton

class HorizontalPostFunFactViewHolder(
    parent: ViewGroup, maxContentLines: Int, actionHandler: HandlesBodyAndMindPostsActions, scrollerCount: Int, showFavouriteButton: Boolean
) : HorizontalPostAbstractViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.horizontal_post_item_fun_fact, parent, false), actionHandler) {
    companion object {
        /**
         * Pairs of resource id and theme, shared by every instance and applied once per holder in
         * init.
         */
        private val themedElements = mapOf(
            R.id.notice_content to ViewTheme.TEXT_NOTICEBOARD,
            R.id.notice_date_header to ViewTheme.TEXT_PERSONAL_PRIMARY_COMPANY_BLACK,
            R.id.notice_header to ViewTheme.TEXT_BLACK,
            R.id.icon_favourite to ViewTheme.DFM_IMAGE_BUTTON_PERSONAL_PRIMARY_COMPANY_BLACK,
            R.id.notice_url to ViewTheme.TEXT_NOTICEBOARD,
            R.id.notice_show_more to ViewTheme.TEXT_NOTICEBOARD,
        )
    }

    override var alwaysAllowExpand: Boolean = false

    private var favouriteIcon = itemView.findViewById<DfmImageButton>(R.id.icon_favourite)
    private var unreadDot = itemView.findViewById<ImageView>(R.id.notice_unread_dot)

    init {
        // Only the x component of the computed size is used, as the card width; the height stays
        // as inflated.
        itemView.layoutParams.width = calculateNoticeCellHeight(scrollerCount).x
        ThemeUtil.applyTheme(itemView, themedElements)

        // Body and link text both report to the same compactabilityReturned handler, and the body
        // collapses to maxContentLines.
        postContentBody.setCompactabilityCallback(this::compactabilityReturned)
        postContentBody.setCompactedMaxLines(maxContentLines)
        postLinkUrl.setCompactabilityCallback(this::compactabilityReturned)

        (itemView as? ViewGroup)?.setClipChildren(false)
        // GONE rather than INVISIBLE, so a hidden button takes up no layout space.
        favouriteIcon.visibility = if (showFavouriteButton) View.VISIBLE else View.GONE
    }

    override fun setContent(notice: Notice, isFavourite: Boolean, parentFragment: Fragment) {
        super.setContent(notice, isFavourite, parentFragment)

        // Set visibility
        postDateLabel.visibility = View.GONE
        // Set on every bind because a recycled holder would otherwise keep the dot state of the
        // previous notice.
        unreadDot.visibility = if (notice.isRead) View.GONE else View.VISIBLE

        // Shows saved state of the button, rather than the action it will perform.
        setFavouriteButtonIcon(isFavourite)
        // The listener uses the isFavourite value captured when setContent ran to choose between
        // delete and save, then flips the icon to the opposite state.
        favouriteIcon.setOnClickListener {
            actionHandler.get()?.apply {
                if (isFavourite) {
                    deleteFavourite(notice)
                } else {
                    saveAsFavourite(notice)
                }
            } ?: return@setOnClickListener
            setFavouriteButtonIcon(!isFavourite)
        }
    }

    private fun setFavouriteButtonIcon(isFavourite: Boolean) {
        favouriteIcon.setImageResource(
            if (isFavourite) {
                R.drawable.favourites_icon_plain_filled
            } else {
                R.drawable.favourites_icon_plain_hollow
            }
        )
    }
}
