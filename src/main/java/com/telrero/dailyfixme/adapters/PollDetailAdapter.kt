/*
 * Shows the options of one poll, drawing every row with either the active-poll holder or the
 * completed-poll holder, depending on the current PollType. The owner supplies options through
 * addUpdateItems or changePollType and sets the display flags before rows rebind.
 * retractPreviousSelection and getVotedUuid share selectedPosition, so the chosen option's uuid
 * can be read back later.
 */
package com.telrero.dailyfixme.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.adapters.viewholders.ActiveDetailPollViewHolder
import com.telrero.dailyfixme.adapters.viewholders.CompletedDetailPollViewHolder
import com.telrero.dailyfixme.models.PollOptions
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.polls.PollDetailFragment

class PollDetailAdapter(private val fragment: PollDetailFragment,
                        private val parentActivity: ContainerAbstract,
                        private var pollType: PollType)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * On the JVM each var already has a generated setter named setX, so the explicit setter is
     * renamed with JvmName to avoid a signature clash. Kotlin callers still write
     * setNoVotesCast(...), and a new value shows only on the next bind.
     */
    var noVotesCast = false
    @JvmName("assignNoVotesCast") fun setNoVotesCast(noVotes: Boolean) { noVotesCast = noVotes }
    var showPollResults = true
    @JvmName("assignShowPollResults") fun setShowPollResults(show: Boolean) { showPollResults = show }
    var itemsEnabled = true
    @JvmName("assignItemsEnabled") fun setItemsEnabled(enabled: Boolean) { itemsEnabled = enabled }
    private val pollOptions = ArrayList<PollOptions>()

    // Keeps track of selected item
    private var selectedPosition: Int = -1

    fun addUpdateItems(options: List<PollOptions>) {
        pollOptions.clear()
        pollOptions.addAll(options)
        notifyDataSetChanged()
    }

    /**
     * Takes the newly tapped position. If a different position was stored, that option's flag is
     * cleared. If it is the same position, the fragment's toggleButton gets the option's current
     * flag. Either way the earlier row is rebound, and then the new position is stored. Example:
     * stored 2 and tapped 5 clears option 2, rebinds row 2 and stores 5.
     */
    fun retractPreviousSelection(selectedPosition: Int) {
        // Retract previous selection.
        if (this.selectedPosition != -1) {
            //If the position the user selected is the same as the last tapped, toggle it.
            if(this.selectedPosition == selectedPosition) {
                // Un highlight the button to reflect what the user tapped.
                fragment.toggleButton(pollOptions[this.selectedPosition].isOptionSelected)
                pollOptions[this.selectedPosition].isOptionSelected = pollOptions[this.selectedPosition].isOptionSelected
            } else {
                pollOptions[this.selectedPosition].isOptionSelected = false
            }

            notifyItemChanged(this.selectedPosition)
        }

        this.selectedPosition = selectedPosition
    }

    /**
     * Returns null until retractPreviousSelection has stored a position.
     */
    fun getVotedUuid(): String? {
        return if (selectedPosition == -1) {
            null
        } else {
            pollOptions[selectedPosition].uuid
        }
    }

    /**
     * A new type changes the view type of every row, so the full refresh rebinds all rows with
     * holders of the new kind.
     */
    fun changePollType(type: PollType, options: List<PollOptions>) {
        pollType = type
        addUpdateItems(options)
        notifyDataSetChanged()
    }

    /**
     * Ignores position, because all rows share the current pollType's ordinal.
     */
    override fun getItemViewType(position: Int): Int {
        return when (pollType) {
            PollType.ACTIVE -> PollType.ACTIVE.ordinal
            PollType.COMPLETED -> PollType.COMPLETED.ordinal
        }
    }

    //region Adapter Methods
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // It isn't ever really going to be anything but one
        return if(viewType == PollType.ACTIVE.ordinal) {
            // Active Polls
            ActiveDetailPollViewHolder.create(fragment, parent)
        } else {
            // Completed Polls
            CompletedDetailPollViewHolder.create(parentActivity, parent)
        }
    }

    override fun getItemCount(): Int {
        return pollOptions.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val pollOption = pollOptions[position]

        when (holder) {
            is ActiveDetailPollViewHolder -> holder.bind(pollOption, itemsEnabled)
            is CompletedDetailPollViewHolder -> {
                holder.bind(pollOption, showPollResults)

                // With results hidden, the option's selection flag is passed to pollResultSwitch
                // instead.
                if(!showPollResults) {
                    holder.pollResultSwitch(pollOption.isOptionSelected)
                }

                if(noVotesCast) {
                    holder.setToFullPercentOfCastedVote()
                }

            }
        }
    }
    //endregion

}
