/*
 * Lists donations in a RecyclerView as horizontal image cards (view type 1) or vertical list cards
 * (any other value), with the one type set by the caller used for every row. onCreateViewHolder
 * picks the layout and stores a screen-derived width in itemWidth, which onBindViewHolder applies,
 * so creation comes before binding. A horizontal list of exactly ten donations gets a trailing
 * card that opens DonationView.viewAll, and donation taps go to openDonation.
 */
package com.telrero.dailyfixme.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.VhPerkHorizontalItemBinding
import com.telrero.dailyfixme.databinding.VhPerkVerticalItemBinding
import com.telrero.dailyfixme.models.Donation
import com.telrero.dailyfixme.scenes.donation.DonationView
import com.telrero.dailyfixme.utils.ApplicationUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible

class DonationAdapter(
	private val view: DonationView?,
	private val donations: MutableList<Donation>,
	private val viewType: Int,
	private val title: String,
	private val isDonationsViewAll: Boolean = false,
	private val openDonation: (Donation) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * Set on every holder creation and read on every bind; with one view type per adapter, all
	 * holders get the same value.
	 */
	private var itemWidth: Int = 0

	override fun getItemViewType(position: Int): Int {
		return viewType
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val viewHolder: RecyclerView.ViewHolder
		val metrics = parent.resources.displayMetrics
		val screenWidth = metrics.widthPixels
		if (viewType == 1) {
			// E.g. a 1080 px wide screen gives 432 px, so about two and a half cards show at once;
			// the vertical branch gives 981 px.
			itemWidth = (screenWidth / 2.5).toInt()
			viewHolder = PerkViewHolder(
				VhPerkHorizontalItemBinding.inflate(
					LayoutInflater.from(parent.context),
					parent,
					false
				)
			)
		} else {
			itemWidth = (screenWidth / 1.1).toInt()

			viewHolder =
				PerkVerticalAdapter.PerkListViewHolder(
					VhPerkVerticalItemBinding.inflate(
						LayoutInflater.from(parent.context),
						parent,
						false
					)
				)
		}
		return viewHolder
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val last = itemCount - 1

		val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
		// The view-all screen keeps the inflated width and uses equal start and end margins; the
		// embedded lists get a fixed width instead.
		if (isDonationsViewAll) {
			val dimenInt =
				holder.itemView.resources.getDimension(R.dimen.perk_noticeboard_view_all_end_margin)
					.toInt()
			params.marginStart = dimenInt
			params.marginEnd = dimenInt
		} else {
			if (holder is PerkViewHolder) {
				params.marginEnd = holder.itemView
					.resources
					.getDimension(R.dimen.keypad_max_padding)
					.toInt()
			}
			params.width = itemWidth
		}

		holder.itemView.layoutParams = params

		// True only for the extra card added by getItemCount, so donations[position] is never read
		// for it.
		if (position == last && position >= donations.size && holder is PerkViewHolder) {
			// The extra last item in the horizontal list acts as a "view all" card
			with(holder.binding) {
				gone(perkImg)
				visible(viewAll)
				val context = holder.binding.root.context
				val perkCardViewColor = ContextCompat.getColor(context, R.color.grey94)
				setCardHeightAndColor(perkCardView, perkCardViewColor)
				root.setOnClickListener {
					view?.viewAll(donations, title)
				}
			}
		} else {
			if (position < donations.size) {
				val donation = donations[position]
				if (holder is PerkViewHolder) {
					with(holder.binding) {
						// Undo the view-all state a recycled holder may carry, including its root
						// click listener.
						gone(viewAll)
						visible(perkImg)
						root.setOnClickListener(null)
						perkImg.setOnClickListener {
							openDonation(donation)
						}

						val imageUrl = donation.image.imageUrl
						// A null URL clears the target so a recycled card does not keep the
						// previous donation's image.
						imageUrl?.let { url ->
							Glide.with(root.context)
								.load(url)
								.into(perkImg)
						} ?: Glide.with(root.context).clear(perkImg)

						setCardHeightAndColor(perkCardView, Color.WHITE)
					}
				} else if (holder is PerkVerticalAdapter.PerkListViewHolder) {
					with(holder.binding) {
						val imageUrl = donation.image.imageUrl
						imageUrl?.let { url ->
							Glide.with(root.context)
								.load(url)
								.into(perkImg)
						} ?: Glide.with(root.context).clear(perkImg)
						perkTitle.text = donation.organisationName
						mainCard.setOnClickListener {
							openDonation(donation)
						}
						viewPerkText.text = root.context.getString(R.string.donation_view_info)
					}
				}
			}
		}

	}

	/**
	 * Applies the background color and the fixed small-card height; both kinds of horizontal card
	 * use it so their heights match.
	 */
	private fun setCardHeightAndColor(view: MaterialCardView, @ColorInt color: Int) {
		view.setCardBackgroundColor(color)
		val layoutParams = view.layoutParams
		val cardHeight = ApplicationUtil.getContext().resources.getDimension(R.dimen.small_card_horizontal_height)
		layoutParams.height = cardHeight.toInt()
		view.layoutParams = layoutParams
	}

	fun clearAll() {
		// Read before clearing so the removal notice also covers the view-all card when it is
		// present.
		val listSize = itemCount
		donations.clear()
		this.notifyItemRangeRemoved(0, listSize)
	}

	override fun getItemCount(): Int {
		// Only the horizontal layout with exactly ten donations gets the extra card: 10 donations
		// give 11 items, while 9 or 11 give 9 or 11.
		return if (viewType == 1 && donations.size == 10) {
			donations.size + 1
		} else
			donations.size
	}

	inner class PerkViewHolder(val binding: VhPerkHorizontalItemBinding) : RecyclerView.ViewHolder(binding.root)

}
