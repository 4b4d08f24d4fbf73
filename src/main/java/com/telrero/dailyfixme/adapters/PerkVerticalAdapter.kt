/*
 * Binds a read-only list of perks to wide cards showing each perk's image and company name, and
 * passes the tapped perk to the openPerk callback. Its PerkListViewHolder is public, so
 * PerkAdapter can reuse it for its wide cards.
 */
package com.telrero.dailyfixme.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telrero.dailyfixme.databinding.VhPerkVerticalItemBinding
import com.telrero.dailyfixme.models.Perk

class PerkVerticalAdapter(
    private val perks: List<Perk>,
    private val openPerk: (Perk) -> Unit
) : RecyclerView.Adapter<PerkVerticalAdapter.PerkListViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PerkListViewHolder {
        return PerkListViewHolder(
            VhPerkVerticalItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    class PerkListViewHolder(val binding: VhPerkVerticalItemBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun onBindViewHolder(holder: PerkListViewHolder, position: Int) {
        val perk = perks[position]
        holder.binding.apply {
            // With no image URL the Glide request is cleared, so a recycled card does not keep the
            // previous perk's picture.
            perk.image.imageUrl?.let {
                Glide.with(root.context)
                    .load(it)
                    .into(perkImg)
            } ?: Glide.with(root.context).clear(perkImg)
            perkTitle.text = perk.companyName
            mainCard.setOnClickListener { openPerk(perk) }
        }

    }

    override fun getItemCount(): Int {
        return perks.size
    }
}
