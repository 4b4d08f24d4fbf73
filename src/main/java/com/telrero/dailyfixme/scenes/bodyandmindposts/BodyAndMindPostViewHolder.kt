/*
 * Extends the noticeboard row with a favourite toggle. A click on the icon asks the action handler
 * stored by addActionHandler to delete or save the favourite, chosen by the notice's current flag,
 * and swaps the icon at once. The handler's callbacks then report the resulting flag through
 * updatePostFavouriteStatus.
 */
package com.telrero.dailyfixme.scenes.bodyandmindposts

import android.view.View

import androidx.fragment.app.Fragment

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.Notice
import com.telrero.dailyfixme.scenes.noticeboard.NoticeboardViewHolder
import com.telrero.dailyfixme.traits.HandlesBodyAndMindPostActions
import com.telrero.dailyfixme.utils.visible

class BodyAndMindPostViewHolder(parentFragment: Fragment, itemView: View, widthToSet: Int, isPostDetailPresented: Boolean) :
    NoticeboardViewHolder(parentFragment, itemView, widthToSet, isPostDetailPresented) {

    private var actionHandler: HandlesBodyAndMindPostActions? = null

    fun setContent(notice: Notice?, isFirstElement: Boolean, isLastElement: Boolean, isNoticePresented: Boolean = false, removeNoticeCallback: (String) -> Unit, updatePostFavouriteStatus: (Notice, Boolean) -> Unit) {
        // A null notice returns before anything is bound.
        if (notice == null) return

        super.setContent(notice, isFirstElement, isLastElement, isNoticePresented, removeNoticeCallback)

        setFavouriteButtonIcon(notice.isFavourite)

        // The listener reads notice.isFavourite when the click happens, not when the row is bound.
        favouriteIcon.setOnClickListener {
            if (notice.isFavourite) {
                // Failure reports the old flag, so a notice that was true stays true, while
                // success reports false.
                actionHandler?.deleteFavourite(
                    notice = notice,
                    onSuccess = { updatePostFavouriteStatus(notice, false) },
                    onFailure = { updatePostFavouriteStatus(notice, true) }
                )
            } else {
                actionHandler?.saveAsFavourite(
                    notice = notice,
                    onSuccess = { updatePostFavouriteStatus(notice, true) },
                    onFailure = { updatePostFavouriteStatus(notice, false) }
                )
            }

            // The icon shows the expected result before the handler answers; notice.isFavourite
            // itself changes only through the callback.
            setFavouriteButtonIcon(!notice.isFavourite)
        }

        visible(favouriteIcon)
    }


    private fun setFavouriteButtonIcon(isFavourite: Boolean) = if (isFavourite) {
        favouriteIcon.setImageResource(R.drawable.favourites_icon_plain_filled)
    } else {
        favouriteIcon.setImageResource(R.drawable.favourites_icon_plain_hollow)
    }


    /**
     * The handler is kept here for favourite clicks and also passed to the parent row for its own
     * actions.
     */
    fun addActionHandler(actionHandler: HandlesBodyAndMindPostActions) {
        this.actionHandler = actionHandler
        super.addActionHandler(actionHandler)
    }
}
