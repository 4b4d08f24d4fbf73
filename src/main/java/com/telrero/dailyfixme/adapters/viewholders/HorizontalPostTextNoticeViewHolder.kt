/*
 * Binds a text notice into a cell of a horizontally scrolling noticeboard. The constructor
 * inflates the text-notice layout, sets the cell width from the noticeboard height, applies theme
 * colours and wires the body and link text to the shared compactability callback. Each bind then
 * calls setContent: the superclass binding runs first, and this class adds the verbose creation
 * date and decides whether the favourite icon shows.
 */
package com.telrero.dailyfixme.adapters.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.PosterType
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.Notice
import com.telrero.dailyfixme.traits.HandlesBodyAndMindPostsActions
import com.telrero.dailyfixme.utils.DateUtil
import com.telrero.dailyfixme.utils.ThemeUtil
import com.telrero.dailyfixme.widgets.DfmImageButton

class HorizontalPostTextNoticeViewHolder(parent: ViewGroup, compactedMaxLines: Int, actionHandler: HandlesBodyAndMindPostsActions, noticeboardHeight: Int, isFavouriteUser: Boolean)
  : HorizontalPostAbstractViewHolder (
        LayoutInflater.from(parent.context).inflate(R.layout.horizontal_notice_item_text_notice, parent, false),
        actionHandler
    )
{
    override var alwaysAllowExpand = false
    private val favouriteIcon = itemView.findViewById<DfmImageButton>(R.id.icon_favourite)

    init {
        // Only the width is fixed from the computed cell size; the height keeps whatever the
        // inflated layout parameters give it.
        itemView.layoutParams.width = calculateNoticeCellHeight(noticeboardHeight).x
        ThemeUtil.applyTheme(itemView, themedElements)

        postContentBody.setCompactabilityCallback(::compactabilityReturned)
        postContentBody.setCompactedMaxLines(compactedMaxLines)
        postLinkUrl.setCompactabilityCallback(::compactabilityReturned)
        (itemView as? ViewGroup)?.let{ it.clipChildren = false }

        // This visibility lasts only until the first setContent, which sets the icon again from
        // the notice's poster type.
        favouriteIcon.visibility = if (!isFavouriteUser) View.GONE else View.VISIBLE
    }

    override fun setContent(notice: Notice, cellContentsExpanded: Boolean, parentFragment: Fragment) {
        super.setContent(notice, cellContentsExpanded, parentFragment)

        postDateLabel.visibility = View.VISIBLE
        postDateLabel.text = DateUtil.verboseDateFormat(notice.created_at)

        // Company posters never show the favourite icon, and every other poster type shows it,
        // whatever isFavouriteUser was at construction.
        favouriteIcon.visibility = when(notice.posterType) {
            PosterType.company ->  View.GONE
            else ->  View.VISIBLE
        }
    }

    companion object {
        /**
         * Maps view ids to theme styles; it is shared by every instance and applied once per
         * holder in the constructor.
         */
        private val themedElements = mapOf(
            R.id.notice_content to ViewTheme.TEXT_NOTICEBOARD,
            R.id.notice_date_header to ViewTheme.TEXT_PERSONAL_PRIMARY_COMPANY_BLACK,
            R.id.notice_header to ViewTheme.TEXT_BLACK,
            R.id.notice_url to ViewTheme.TEXT_NOTICEBOARD,
            R.id.notice_show_more to ViewTheme.TEXT_NOTICEBOARD
        )
    }
}
