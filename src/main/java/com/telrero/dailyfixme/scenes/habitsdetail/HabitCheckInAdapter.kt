/*
 * RecyclerView adapter that draws one circle per CheckInItem. An item that is not logged shows a
 * plain divider-coloured circle. A logged item plays a success or failure animation over a
 * transparent card. checkIn edits the items of the list passed in, in place, and notifies only the
 * rows it changed. The caller's list and this adapter therefore share state.
 */
package com.telrero.dailyfixme.scenes.habitsdetail

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.VhCheckinHabitItemBinding
import com.telrero.dailyfixme.models.CheckInItem
import com.telrero.dailyfixme.utils.inVisible
import com.telrero.dailyfixme.utils.visible

class HabitCheckInAdapter(val checkInItems: List<CheckInItem>) :
    RecyclerView.Adapter<HabitCheckInAdapter.CheckInViewHolder>() {

    /**
     * Inner class so bind can read checkInItems straight from the adapter.
     */
    inner class CheckInViewHolder(val binding: VhCheckinHabitItemBinding):
            RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int ) {
            // Reads the item again on every bind, so changes made by checkIn appear after
            // notifyItemChanged.
            val checkIn = checkInItems[position]

            if(checkIn.notLogged){
                binding.apply {
                    circularCardView.setCardBackgroundColor(
                        ContextCompat.getColor(circularCardView.context, R.color.divider)
                    )
                    lottieAnimationView.inVisible()
                    circularCardView.visible()
                }

            }else{
                // A logged success plays checkIn.json and a logged miss plays checkInFail.json.
                val animationName = if (checkIn.isCheckedIn) "checkIn.json" else "checkInFail.json"
                binding.lottieAnimationView.setAnimation(animationName)
                binding.lottieAnimationView.playAnimation()

                binding.apply {
                    lottieAnimationView.visible()
                    circularCardView.visible()
                    circularCardView.setCardBackgroundColor(Color.TRANSPARENT)
                }

            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int):
            CheckInViewHolder = CheckInViewHolder(
        VhCheckinHabitItemBinding.inflate(LayoutInflater.from(parent.context))
    )

    override fun onBindViewHolder(holder: CheckInViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * One row per entry of the list; the list length itself never changes here.
     */
    override fun getItemCount(): Int = checkInItems.size

    // A check-in fills the entry after the last checked-in one; a miss marks all remaining entries.
    fun checkIn(checkedIn:Boolean){
        // indexOfLast returns -1 when nothing is checked in, so firstUnlogged starts at 0. Example
        // with 3 items where only item 0 is checked in: firstUnlogged is 1; checkIn(true) marks
        // item 1, and checkIn(false) marks items 1 and 2 as misses.
        val lastIndex = checkInItems.indexOfLast { it.isCheckedIn }
        val firstUnlogged = lastIndex + 1
        // When the last item is checked in, firstUnlogged equals size and nothing changes.
        if(firstUnlogged < checkInItems.size) {
            if (!checkedIn) {
                for (i in firstUnlogged until checkInItems.size) {
                    checkInItems[i].isCheckedIn = checkedIn
                    checkInItems[i].notLogged = false
                    notifyItemChanged(i)
                }
            } else if (checkInItems[firstUnlogged].notLogged) {
                checkInItems[firstUnlogged].isCheckedIn = checkedIn
                checkInItems[firstUnlogged].notLogged = false
                notifyItemChanged(firstUnlogged)
            }
        }

    }

}
