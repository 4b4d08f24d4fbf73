/*
 * Shows one option of an open poll as a card whose vote mark follows the option's isOptionSelected
 * flag. The adapter calls create to inflate the row, then bind for each position. A tap changes
 * the PollOptions object itself, so the selection lives in the model that the adapter and fragment
 * also see, not in the view. The fragment's onVote then gets the row position and can react to the
 * new state.
 */
package com.telrero.dailyfixme.adapters.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.databinding.VhPollItemBinding
import com.telrero.dailyfixme.models.PollOptions
import com.telrero.dailyfixme.scenes.polls.PollDetailFragment
import com.telrero.dailyfixme.utils.visibleIf

/**
 * ActiveDetailPollViewHolder used to render an option of an open Poll the user can vote on.
 * @param [fragment] - poll detail screen, told of each tap through onVote.
 * @param [binding] - binding for the poll option item view.
 */
class ActiveDetailPollViewHolder private constructor(
    private val fragment: PollDetailFragment,
    val binding: VhPollItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * A tap flips the option's selection before onVote, which lets the adapter retract the
     * previous row or toggle the submit button. A disabled card ignores taps.
     */
    fun bind(option: PollOptions, isEnabled: Boolean) {
        with(binding) {
            name.text = option.value
            // Set on every bind, because a recycled row may still show the mark of the option it
            // held before.
            voteImg.visibleIf(option.isOptionSelected)
            pollCardView.isEnabled = isEnabled
            // The listener is replaced on each bind so the tap acts on this option, not on one the
            // row showed earlier.
            pollCardView.setOnClickListener {
                option.isOptionSelected = !option.isOptionSelected
                voteImg.visibleIf(option.isOptionSelected)
                // adapterPosition is read when the tap happens, so it gives the row's current
                // place in the list rather than the place it had at bind time.
                fragment.onVote(adapterPosition)
            }
        }
    }

    companion object Factory {
        /**
         * Factory method that creates the ActiveDetailPollViewHolder with its binding.
         * @param [fragment] - poll detail screen hosting the list.
         * @param [parentView] - parent view group of the item.
         */
        fun create(fragment: PollDetailFragment, parentView: ViewGroup): ActiveDetailPollViewHolder {
            // Inflated against the parent with attach false, because RecyclerView adds the item
            // view to the list itself.
            val binding = VhPollItemBinding.inflate(
                LayoutInflater.from(parentView.context), parentView, false
            )
            return ActiveDetailPollViewHolder(fragment, binding)
        }
    }
}
