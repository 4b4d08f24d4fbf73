package com.telrero.dailyfixme.adapters.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.VhPollCompletedItemBinding
import com.telrero.dailyfixme.models.PollOptions
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.utils.ProgressBarHelper
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.toDp
import com.telrero.dailyfixme.utils.visible

/**
 * CompletedDetailPollViewHolder used to render an option of a completed Poll.
 * @param [parentActivity] - container activity hosting the list.
 * @param [binding] - binding for the poll option item view.
 */
class CompletedDetailPollViewHolder private constructor(
    private val parentActivity: ContainerAbstract,
    val binding: VhPollCompletedItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(option: PollOptions, isVoted: Boolean) {
        with(binding) {
            // The margin is edited on this params object and only applied when it is assigned back
            // below.
            val employeeLayoutParams = employeeCompleted.layoutParams as ConstraintLayout.LayoutParams
            if (option.isOptionSelected) { // this option was selected by user
                if (!isVoted) { // when not voted the option takes the full progress bar
                    setToFullPercentOfCastedVote()
                } else {
                    updateNoVoteProgressBar(progressBar, option.percentage, binding)
                }
                selectedImg.visible()
            } else { // Not selected option: progress bar is hidden
                progressBar.gone()
                // 20dp converted to pixels for the current screen density.
                employeeLayoutParams.marginStart = 20.toDp(root.context)
                selectedImg.gone()
            }
            // Reassigning the layout params makes the view re-lay itself out with the changed
            // margin.
            employeeCompleted.layoutParams = employeeLayoutParams
            employeeCompleted.text = option.value
            percent.text = root.context.getString(R.string.string_with_percent, option.percentage)

            if (isVoted) {
                updateNoVoteProgressBar(progressBar, option.percentage, binding)
            }
        }
    }

    fun setToFullPercentOfCastedVote() {
        binding.progressBar.visible()
        // 100 percent fills the whole bar.
        updateNoVoteProgressBar(binding.progressBar, 100, binding)
    }

    /**
     * Shows the progress bar filled to the given percentage once the wrapper is laid out.
     * @param [progressBar] - progress bar to update.
     * @param [percentage] - percent of total votes for this particular option.
     * @param [binding] - binding holding the progress bar wrapper.
     */
    fun updateNoVoteProgressBar(progressBar: ProgressBar, percentage: Int, binding: VhPollCompletedItemBinding) {
        with(binding) {
            binding.progressBar.visible()
            // Before layout the wrapper's width is 0. Posting runs the update after the layout
            // pass, so the bar is sized against the measured wrapper width.
            wrapper.post {
                ProgressBarHelper.updateProgressBar(
                    root.context,
                    progressBar,
                    percentage,
                    R.drawable.poll_half_rounded_active_progress,
                    R.drawable.poll_full_rounded_active_progress,
                    wrapper.width
                )
            }
        }
    }

    /**
     * Hides the percentage and the selection mark, and moves the option text back to the 20dp
     * start margin. The right-side mark is only shown when requested.
     */
    fun pollResultSwitch(showRightSelected: Boolean) {
        val employeeLayoutParams = binding.employeeCompleted.layoutParams as ConstraintLayout.LayoutParams
        employeeLayoutParams.marginStart = 20.toDp(binding.root.context)
        binding.employeeCompleted.layoutParams = employeeLayoutParams
        binding.selectedImg.gone()
        binding.percent.gone()
        if (showRightSelected) {
            binding.rightSelectedImg.visible()
        }
    }

    companion object Factory {
        /**
         * Factory method that creates the CompletedDetailPollViewHolder with its binding.
         * @param [parentActivity] - container activity hosting the list.
         * @param [parentView] - parent view group of the item.
         */
        fun create(parentActivity: ContainerAbstract, parentView: ViewGroup): CompletedDetailPollViewHolder {
            // attachToRoot is false because the RecyclerView adds the item view itself. The parent
            // is still passed so the item's layout params from XML are resolved.
            val detailBinding = VhPollCompletedItemBinding.inflate(
                LayoutInflater.from(parentView.context), parentView, false
            )
            return CompletedDetailPollViewHolder(parentActivity, detailBinding)
        }
    }
}
