/*
 * Lists top-vote entries, each row showing the entry's value, its percentage and a progress bar
 * whose drawables and width ProgressBarHelper sets after the row is laid out. A row gets the gray
 * no-vote look only when the list holds exactly one entry whose percentage is 0. Otherwise it gets
 * the winner border and the percentage text, even at 0. Example: a single entry at 0 is gray,
 * while two entries at 0 are both styled as winners.
 */
package com.telrero.dailyfixme.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.VhTopvotepercentBinding
import com.telrero.dailyfixme.models.TopVote
import com.telrero.dailyfixme.utils.ProgressBarHelper
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible

class PollTopVoteAdapter(private val voteList: List<TopVote>) :
    RecyclerView.Adapter<PollTopVoteAdapter.VoteViewHolder>() {

    inner class VoteViewHolder(val binding: VhTopvotepercentBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoteViewHolder {
        /**
         * Inflated unattached, because RecyclerView attaches the row itself during layout.
         */
        val binding = VhTopvotepercentBinding.inflate(
            LayoutInflater.from(parent.context),  // Context from the parent view
            parent,                               // Parent ViewGroup
            false                                 // Attach to parent (false for ViewHolder)
        )
        return VoteViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return voteList.size
    }

    override fun onBindViewHolder(holder: VoteViewHolder, position: Int) {
        val vote = voteList[position]
        holder.binding.employeeCompleted.text = vote.value

        if (vote.percentage != 0 || itemCount !=1) {
            with(holder) {
                binding.wrapper.background = ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.poll_winner_border
                );

                // Hides the gray full bar so only the vote bar shows.
                binding.progressNoVote.gone()
                val percentText = binding.root.context.getString(
                    R.string.string_with_percent,
                    vote.percentage
                )
                binding.percent.text = percentText
                // The bar styling runs later from the wrapper's message queue, not within this
                // bind.
                updateVoteProgressBar(binding.progressBar, vote.percentage,  holder.binding)
            }
        } else {
            //No Votes Were Made:
            //Make the ProgressBar Gray
            with(holder) {
                // Handle the case when percentage is zero
                // Set the text color of the employeeCompleted TextView to black
                binding.employeeCompleted.setTextColor(Color.BLACK)

                binding.wrapper.background = ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.poll_gray_border
                )

                binding.percent.gone()
                binding.progressNoVote.visible()
                // A fixed 100 fills the gray bar completely, since there is no real percentage to
                // show.
                updateNoVoteProgressBar(binding.progressNoVote, 100,  holder.binding)
            }
        }


    }

    /**
     * Posting to wrapper defers the call until after layout, so wrapper.width is the measured
     * width instead of 0. The helper receives that width together with the in-progress and
     * complete drawables for a voted row.
     */
    fun updateVoteProgressBar(progressBar: ProgressBar, percentage: Int, binding: VhTopvotepercentBinding) {
        // Wait until the layout is finalized
        binding.wrapper.post {
            // Set the colors for completed and finish states
            ProgressBarHelper.updateProgressBar(
                context = binding.root.context,
                progressBar = progressBar,
                progress = percentage,
                inProgressDrawable = R.drawable.poll_completed_progress,
                completeDrawable = R.drawable.poll_complete_finish_progress,
                progressBarWidth = binding.wrapper.width
            )

        }
    }

    /**
     * Uses the same deferral as updateVoteProgressBar, but with the rounded active drawables, for
     * the gray no-vote bar.
     */
    fun updateNoVoteProgressBar(progressBar: ProgressBar, percentage: Int, binding: VhTopvotepercentBinding) {
        // Wait until the layout is finalized
        binding.wrapper.post {
            // Set the colors for completed and finish states
            ProgressBarHelper.updateProgressBar(
                context = binding.root.context,
                progressBar = progressBar,
                progress = percentage,
                inProgressDrawable = R.drawable.poll_half_rounded_active_progress,
                completeDrawable = R.drawable.poll_full_rounded_active_progress,
                progressBarWidth = binding.wrapper.width
            )

        }
    }

}
