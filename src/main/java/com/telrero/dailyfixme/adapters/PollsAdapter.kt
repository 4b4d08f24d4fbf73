/*
 * Shows a list of polls using one holder kind chosen at construction: completed holders when
 * isCompleted is true, active holders otherwise. In horizontal mode each cell's layout params are
 * recomputed on bind from its position and the item count. Active holders have their countdown
 * stopped when they leave the window.
 */
package com.telrero.dailyfixme.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.adapters.viewholders.ActivePollViewHolder
import com.telrero.dailyfixme.adapters.viewholders.CompletedPollViewHolder
import com.telrero.dailyfixme.models.Poll
import com.telrero.dailyfixme.scenes.polls.PollsView
import com.telrero.dailyfixme.utils.sizeAndPaddingForHorizontalCell

class PollsAdapter(private val view: PollsView, private val isCompleted: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var createOneGoalOnly = false
    var adapterIsHorizontal = true
    @JvmName("assignAdapterIsHorizontal") fun setAdapterIsHorizontal(horizontal: Boolean) { adapterIsHorizontal = horizontal }
    private val polls = ArrayList<Poll>()


    fun addItems(polls: List<Poll>) {
        this.polls.clear()
        this.polls.addAll(polls)
        notifyDataSetChanged()
    }

    /**
     * Removes only the first poll whose uuid matches, and does nothing when none matches.
     * notifyItemRemoved updates that single row instead of refreshing the whole list.
     */
    fun removeItemFromList(poll: Poll) {
        var indexToRemove = -1

        for((index, pollItem) in this.polls.withIndex()) {
            if(poll.uuid == pollItem.uuid) {
                indexToRemove = index
                break
            }
        }

        if(indexToRemove >=0) {
            this.polls.removeAt(indexToRemove)
            notifyItemRemoved(indexToRemove)
        }
    }

    /**
     * Stops the countdown of a row that has scrolled off, so it does not keep running while the
     * row waits to be reused.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // Handle ViewHolder when detached
        if (holder is ActivePollViewHolder) {
            //Destroying Poll CountDown Timer
            holder.stopCountdown()
        }

        super.onViewDetachedFromWindow(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(this.isCompleted) {
            // Completed Holder
            CompletedPollViewHolder.create(view, parent)
        } else {
            // Active Holder
            ActivePollViewHolder.create(view, parent)
        }
    }

    override fun getItemCount(): Int {
        return polls.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        //If the adapter is horizontal, add padding.
        if(adapterIsHorizontal) {
            // Recomputed on every bind because the result depends on position and count, and a
            // recycled view still carries the params from its previous position.
            val layoutParams = holder.itemView.sizeAndPaddingForHorizontalCell(position, this.itemCount, true, true)
            holder.itemView.layoutParams = layoutParams
        }

        when (holder) {
            is ActivePollViewHolder -> holder.bind(polls[position])
            is CompletedPollViewHolder -> holder.bind(polls[position])
        }
    }

}
