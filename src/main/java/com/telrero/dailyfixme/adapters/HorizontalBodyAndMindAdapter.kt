/*
 * Shows notices in a horizontal RecyclerView and picks one of seven cell layouts for each notice
 * from its poster type and media. Unless isPremium, showingFavourite or fromMeApp is set, one
 * extra cell past the last notice shows a go-premium prompt, which has no notice and is never
 * bound. The adapter passes itself to every holder it creates and forwards each action from them
 * to actionHandler. insertData appends and clearAll empties, each with a matching range notice,
 * while updateIsFavourite either refreshes one notice or drops it and removes the whole section
 * once none remain.
 */
package com.telrero.dailyfixme.adapters

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.adapters.viewholders.HorizontalPostAbstractViewHolder
import com.telrero.dailyfixme.adapters.viewholders.HorizontalPostDfmImageViewHolder
import com.telrero.dailyfixme.adapters.viewholders.HorizontalPostDfmMediaViewHolder
import com.telrero.dailyfixme.adapters.viewholders.HorizontalPostFunFactGoPremiumViewHolder
import com.telrero.dailyfixme.adapters.viewholders.HorizontalPostFunFactViewHolder
import com.telrero.dailyfixme.adapters.viewholders.HorizontalPostGoPremiumViewHolder
import com.telrero.dailyfixme.adapters.viewholders.HorizontalPostImageNoticeViewHolder
import com.telrero.dailyfixme.adapters.viewholders.HorizontalPostTextNoticeViewHolder
import com.telrero.dailyfixme.adapters.viewholders.HorizontalPostVideoNoticeViewHolder
import com.telrero.dailyfixme.enums.PosterType
import com.telrero.dailyfixme.models.Notice
import com.telrero.dailyfixme.traits.HandlesBodyAndMindPostsActions

/**
 * getItemViewType and onCreateViewHolder share these view type numbers, and any number not matched
 * there falls back to the text notice holder.
 */
private const val VIEW_TYPE_NOTICE_TEXT = 0
private const val VIEW_TYPE_NOTICE_IMAGE = 1
private const val VIEW_TYPE_NOTICE_VIDEO = 2
private const val VIEW_TYPE_FUN_FACT = 3
private const val VIEW_TYPE_DFM_MEDIA = 4
private const val VIEW_TYPE_DFM_IMAGE = 5
private const val VIEW_TYPE_GO_PREMIUM = 6

class HorizontalBodyAndMindAdapter(
        private val parentFragment: Fragment,
        private val maxLines: Int,
        private val requestedCellWidth: Int,
        private val showingFavourite: Boolean,
        private val isPremium: Boolean,
        private val isFunFact: Boolean,
        private val fromMeApp: Boolean,
        private val showFavouriteBtn: Boolean,
        private val actionHandler: HandlesBodyAndMindPostsActions
) : RecyclerView.Adapter<HorizontalPostAbstractViewHolder>(), HandlesBodyAndMindPostsActions {

    private val data = mutableListOf<Notice>()

    // Non-premium lists get one extra trailing cell for the go-premium prompt
    override fun getItemCount(): Int = if (!isPremium && !showingFavourite && !fromMeApp) data.size + 1 else data.size

    override fun getItemViewType(position: Int): Int {
        // The go-premium test must come first, because that position is one past the end of data.
        // Otherwise the first match wins in this order: fun fact, then dfm (image or media), then
        // playable video, then image, then text. A plain notice with both a playable video and an
        // image is shown as VIEW_TYPE_NOTICE_VIDEO.
        return if (!isPremium && position == itemCount - 1 && !showingFavourite && !fromMeApp) VIEW_TYPE_GO_PREMIUM
        else data[position].let {
            if (PosterType.funfact.shallContainNotice(it)) VIEW_TYPE_FUN_FACT
            else if (PosterType.dfm.shallContainNotice(it)) {
                if (it.image != null) VIEW_TYPE_DFM_IMAGE
                else VIEW_TYPE_DFM_MEDIA
            } else if (it.video?.hasPlayableMedia() == true) VIEW_TYPE_NOTICE_VIDEO
            else if (it.image != null) VIEW_TYPE_NOTICE_IMAGE
            else VIEW_TYPE_NOTICE_TEXT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorizontalPostAbstractViewHolder {
        return when (viewType) {
            VIEW_TYPE_NOTICE_IMAGE -> HorizontalPostImageNoticeViewHolder(parent, maxLines, this, requestedCellWidth)
            VIEW_TYPE_NOTICE_VIDEO -> HorizontalPostVideoNoticeViewHolder(parent, maxLines, this, requestedCellWidth)
            VIEW_TYPE_FUN_FACT -> HorizontalPostFunFactViewHolder(parent, maxLines, this, requestedCellWidth, showFavouriteBtn)
            VIEW_TYPE_DFM_MEDIA -> HorizontalPostDfmMediaViewHolder(parent, maxLines, this, requestedCellWidth, showFavouriteBtn)
            VIEW_TYPE_DFM_IMAGE -> HorizontalPostDfmImageViewHolder(parent, maxLines, this, requestedCellWidth, showFavouriteBtn)
            // isFunFact only picks which go-premium prompt to show and does not affect the other
            // cell types.
            VIEW_TYPE_GO_PREMIUM ->
                if (isFunFact) HorizontalPostFunFactGoPremiumViewHolder(parent, this, requestedCellWidth)
                else HorizontalPostGoPremiumViewHolder(parent, this, requestedCellWidth)
            else -> HorizontalPostTextNoticeViewHolder(parent, maxLines, this, requestedCellWidth, showFavouriteBtn)
        }
    }

    override fun onBindViewHolder(holder: HorizontalPostAbstractViewHolder, position: Int) {
        // With three notices in a non-premium list, itemCount is 4 and position 3 is the prompt,
        // so returning here keeps data[3] from being read.
        if (!isPremium && position == itemCount - 1 && !showingFavourite && !fromMeApp) {
            return
        }
        val item = data[position]
        val isFavourite = item.isFavourite
        holder.setContent(item, isFavourite, parentFragment)
    }

    fun clearAll() {
        // The size is captured before clearing so the removal covers every notice, while a
        // go-premium prompt cell stays.
        data.size.also {
            this.data.clear()
            notifyItemRangeRemoved(0, it)
        }
    }

    fun insertData(newData: List<Notice>) {
        // The old size is the first new position, so the inserted rows land after the existing
        // notices and before any trailing prompt.
        data.size.also {
            this.data.addAll(newData)
            notifyItemRangeInserted(it, newData.size)
        }
    }

    /**
     * Each override below only forwards to actionHandler, which lets holders that were given this
     * adapter reach the outer handler.
     */
    override fun onCellShowMoreRequested(notice: Notice) {
        actionHandler.onCellShowMoreRequested(notice)
    }

    override fun saveAsFavourite(notice: Notice) {
        actionHandler.saveAsFavourite(notice)
    }

    override fun deleteFavourite(notice: Notice) {
        actionHandler.deleteFavourite(notice)
    }

    override fun removeSectionView() {
        actionHandler.removeSectionView()
    }

    override fun openPremiumFeaturePopups() {
        actionHandler.openPremiumFeaturePopups()
    }

    /**
     * Its index is found through Notice equality after isFavourite has already been changed on
     * it. A notice no longer in data gives -1 and is left alone.
     */
    fun updateIsFavourite(notice: Notice, isFavourite: Boolean, removeFromFavouriteScreen: Boolean = false) {
        notice.isFavourite = isFavourite
        val index = data.indexOf(notice)
        if (index == -1) return
        if (removeFromFavouriteScreen) {
            data.remove(notice)
            notifyItemRemoved(index)

            // Once the last notice is gone, the section itself is asked to go away through
            // actionHandler.
            if (data.size == 0) {
                removeSectionView()
            }
        } else {
            data[index] = notice
            notifyItemChanged(index)
        }
    }

}
