/*
 * Shows preset habit variants as a single-choice list, with the chosen row tracked by
 * selectedVariantPosition, which starts at 0. addItems replaces the whole list and redraws every
 * row. Each bound row gets a callback that makes it the selection.
 */
package com.telrero.dailyfixme.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.adapters.viewholders.VariantsViewHolder
import com.telrero.dailyfixme.models.PresetHabitVariants
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.utils.Lg

class VariantsAdapter(val parentFragment: ContainableFragment) : RecyclerView.Adapter<VariantsViewHolder>() {

    private var variants = mutableListOf<PresetHabitVariants>()

    /**
     * Public, so callers can read or preset the choice. addItems does not reset it.
     */
    var selectedVariantPosition = 0

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VariantsViewHolder {
        return VariantsViewHolder.Factory.create(parentFragment, parent)
    }

    override fun getItemCount(): Int {
        return variants.size
    }

    override fun onBindViewHolder(holder: VariantsViewHolder, position: Int) {
        holder.bind(variants[position], selectedVariantPosition == position) {
            val oldSelectedVariantPosition = selectedVariantPosition
            selectedVariantPosition = position
            Lg.d("variantChecker : %s", selectedVariantPosition)
            // Redraws the previously selected row, whose bind now passes false for its selected
            // state.
            notifyItemChanged(oldSelectedVariantPosition)
        }
    }

    fun addItems(data: List<PresetHabitVariants>) {
        variants.clear()
        variants.addAll(data)
        notifyDataSetChanged()
    }
}
