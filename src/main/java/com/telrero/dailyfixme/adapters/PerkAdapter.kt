/*
 * Feeds a RecyclerView of perks in one card style fixed at construction: narrow horizontal cards,
 * or wide cards that reuse PerkVerticalAdapter's holder. onCreateViewHolder derives one shared
 * item width from the screen width, and onBindViewHolder applies it to every row before filling
 * it. A small horizontal list with MAX_PERK_H_LIST_ITEMS or more perks gets one extra trailing
 * slot that binds as a grey "view all" card calling PerkView.viewAll; real cards call
 * PerkView.openPerk.
 */
package com.telrero.dailyfixme.adapters

import android.content.res.Resources
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.VhPerkHorizontalItemBinding
import com.telrero.dailyfixme.databinding.VhPerkVerticalItemBinding
import com.telrero.dailyfixme.models.Perk
import com.telrero.dailyfixme.scenes.perk.PerkView
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible

class PerkAdapter(
    private val view: PerkView,
    private val perks: MutableList<Perk>,
    private val viewType: Int,
    private val title: String,
    private val isRenderedFromNoticeboard : Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Pixel width set by the latest onCreateViewHolder call and applied to every bound row; it
     * stays 0 until a holder is created.
     */
    private var itemWidth = 0


    /**
     * Every position reports the constructor's viewType, so one adapter never mixes card styles.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutDimension = parent.resources.displayMetrics.widthPixels
        return when (viewType) {
            VIEW_TYPE_SMALL_CARD_HORIZONTAL -> {
                if (isRenderedFromNoticeboard) {
                    // Small cards fit about 3.8 per screen on the noticeboard and 3 otherwise; a
                    // 1080 px screen gives 284 px (1080/3.8 = 284.2, truncated) or 360 px.
                    itemWidth = layoutDimension.div(3.8).toInt()
                } else {
                    itemWidth = layoutDimension.div(3)
                }
                PerkViewHolder(
                    VhPerkHorizontalItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> {
                // Any other view type, including VIEW_TYPE_LARGE_CARD_HORIZONTAL, gets a near
                // full-width card; 1080/1.1 = 981.8 is truncated to 981 px.
                itemWidth = layoutDimension.div(1.1).toInt()
                PerkVerticalAdapter.PerkListViewHolder(
                    VhPerkVerticalItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val lastPosition = itemCount - 1
        val layoutParams = holder.itemView.layoutParams
        layoutParams.width = itemWidth
        holder.itemView.layoutParams = layoutParams
        // Takes the normal path unless this is the slot getItemCount adds. With 10 perks itemCount
        // is 11, so position 10 falls through to the view all card; with 9 perks the last position
        // is a real perk.
        if (position != lastPosition || holder !is PerkViewHolder || perks.size < MAX_PERK_H_LIST_ITEMS) {
            if (position < perks.size) {
                val perk = perks[position]
                if (holder is PerkViewHolder) {
                    with(holder) {
                        binding.apply {
                            // A recycled holder may have shown the view all card, so the image,
                            // the hidden label and the white background are restored on every
                            // bind.
                            this.perkImg.visible()
                            this.viewAll.gone()
                            if(isRenderedFromNoticeboard) {
                                changeCardViewHeightForNoticeboard(
                                    this.perkCardView,
                                    this.root.resources)
                            } else if (position == 0) {
                                // Only the first card gets the extra start margin; the cast throws
                                // if the card's layout params are not MarginLayoutParams.
                                val params =
                                    this.perkCardView.layoutParams as ViewGroup.MarginLayoutParams
                                params.marginStart =
                                    this.root.resources.getDimension(R.dimen.perk_start_margin_with_inline_padding)
                                        .toInt()
                            }
                            this.perkCardView.setOnClickListener { view.openPerk(perk) }
                        }
                        perk.image.imageUrl?.let {
                            Glide.with(binding.root.context)
                                .load(it)
                                .into(binding.perkImg)
                        } ?: run {
                            // Clearing the request and the drawable stops a recycled card from
                            // showing the previous perk's image.
                            Glide.with(binding.root.context).clear(binding.perkImg)
                            binding.perkImg.setImageDrawable(null)
                        }
                        binding.perkCardView.setCardBackgroundColor(Color.WHITE)
                    }
                } else if (holder is PerkVerticalAdapter.PerkListViewHolder) {
                    with(holder) {
                        binding.apply {
                            perk.image.imageUrl?.let {
                                Glide.with(binding.root.context)
                                    .load(it)
                                    .into(binding.perkImg)
                            } ?: Glide.with(binding.root.context).clear(binding.perkImg)
                            this.perkTitle.text = perk.companyName
                            this.mainCard.setOnClickListener { view.openPerk(perk) }
                        }
                    }
                }
            }
            return
        }
        // The extra last item of a full horizontal list is a "view all" card
        with(holder) {
            binding.apply {
                this.perkImg.gone()
                if(isRenderedFromNoticeboard) {
                    changeCardViewHeightForNoticeboard(this.perkCardView, this.root.resources)
                }
                this.viewAll.visible()
                binding.perkCardView.setCardBackgroundColor(
                    ContextCompat.getColor(binding.root.context, R.color.grey94)
                )
                this.perkCardView.setOnClickListener { view.viewAll(perks, title) }
            }
        }
    }

    /**
     * Sets the card's height and corner radius from noticeboard dimensions; the cast throws if the
     * card's layout params are not MarginLayoutParams.
     */
    fun changeCardViewHeightForNoticeboard(
                                           cardview : MaterialCardView,
                                           resources: Resources) {
        val layoutParams = cardview.layoutParams
        val params =
            layoutParams as ViewGroup.MarginLayoutParams
        params.height = resources.getDimension(R.dimen.perk_noticeboard_height).toInt()
        cardview.layoutParams = params
        cardview.radius = resources.getDimension(R.dimen.perk_noticeboard_radius)
    }
    fun clearAll() {
        // Read before clearing, because itemCount drops to 0 afterwards; it includes any view all
        // slot, so 10 perks remove 11 items.
        val clearedPerks = itemCount
        this.perks.clear()
        notifyItemRangeRemoved(0, clearedPerks)
    }

    fun addAllPerks(perkList: List<Perk>){
        perks.addAll(perkList)
        // A full refresh, because appending can also add the trailing view all slot and change
        // which position is last.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (viewType == VIEW_TYPE_SMALL_CARD_HORIZONTAL && perks.size >= MAX_PERK_H_LIST_ITEMS) {
            perks.size + 1
        } else {
            perks.size
        }
    }

    inner class PerkViewHolder(val binding: VhPerkHorizontalItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        const val VIEW_TYPE_SMALL_CARD_HORIZONTAL = 1
        const val VIEW_TYPE_LARGE_CARD_HORIZONTAL = 2
        /**
         * Perk count at which a small horizontal list gains the view all slot.
         */
        const val MAX_PERK_H_LIST_ITEMS = 10
    }

}
