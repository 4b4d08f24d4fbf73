/*
 * Renders one preset habit variant as a card that is either highlighted or plain. bind sets the
 * name through the owning fragment and picks the look from isSelected. A tap highlights the card
 * at once, then runs the caller's callback. The two private setters set the same four properties,
 * so each must undo the other's changes, and Factory gives each row full-width layout params.
 */
package com.telrero.dailyfixme.adapters.viewholders

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.VhVariantItemBinding
import com.telrero.dailyfixme.models.PresetHabitVariants
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.toDp
import com.telrero.dailyfixme.utils.visible

import java.lang.ref.WeakReference

class VariantsViewHolder(val fragment: ContainableFragment, val binding: VhVariantItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    private val parentFragment = WeakReference(fragment)

    private fun setTextViewValue(value: String?, viewId: TextView) {
        // Sets the text through the fragment's setTextValue and turns a null name into an empty
        // string; once the weakly held fragment is gone, the text stays unchanged.
        parentFragment.get()?.setTextValue(value ?: "", viewId)
    }

    fun bind(data: PresetHabitVariants, isSelected: Boolean, onItemClick: () -> Unit) {
        setTextViewValue(data.variantName, binding.habitVariant)
        if (isSelected) {
            setVariantCarViewSelectedState(
                ContextCompat.getColor(itemView.context,R.color.filledCompleteGreen), ContextCompat.getColor(itemView.context, R.color.strokeGreen)
            )
        } else {
            setVariantCarViewUnselectedState()
        }
        binding.variantCarView.setOnClickListener {
            // Restyles only this card, since the holder has no reference to other rows, and does
            // so before the callback runs.
            setVariantCarViewSelectedState(
                ContextCompat.getColor(itemView.context, R.color.filledCompleteGreen), ContextCompat.getColor(itemView.context, R.color.strokeGreen)
            )
            onItemClick()
        }
    }

    private fun setVariantCarViewSelectedState(backgroundColor: Int, textColor: Int) {
        // Selected look: the given fill, the given text colour, selectedVariant shown and a stroke
        // of 1 toDp unit; the unselected setter reverses each of these.
        binding.variantCarView.setCardBackgroundColor(backgroundColor)
        binding.selectedVariant.visible()
        binding.habitVariant.setTextColor(textColor)
        binding.variantCarView.strokeWidth = 1.toDp(itemView.context)
    }

    private fun setVariantCarViewUnselectedState() {
        binding.variantCarView.setCardBackgroundColor(Color.WHITE)
        binding.selectedVariant.gone()
        binding.habitVariant.setTextColor(Color.BLACK)
        binding.variantCarView.strokeWidth = 0.toDp(itemView.context)
    }

    companion object Factory {
        fun create(parentFragment: ContainableFragment, parentView: ViewGroup): VariantsViewHolder {
            // Inflated without a parent, so the root gets no RecyclerView layout params; the
            // explicit ones make the row fill the list width and wrap its content height.
            val binding = VhVariantItemBinding.inflate(LayoutInflater.from(parentView.context))
            binding.root.layoutParams =
                RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            return VariantsViewHolder(parentFragment, binding)
        }
    }
}
