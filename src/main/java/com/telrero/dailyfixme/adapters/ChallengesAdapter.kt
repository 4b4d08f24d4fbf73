/*
 * Lists challenge tiers with one holder per tier, built by the holder factory. The whole list is
 * replaced on each update.
 */
package com.telrero.dailyfixme.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.adapters.viewholders.ChallengesViewHolder
import com.telrero.dailyfixme.models.ChallengesType
import com.telrero.dailyfixme.scenes.container.ContainerAbstract

class ChallengesAdapter(private val parentActivity: ContainerAbstract,
                        private val isFromHabit: Boolean) :
    RecyclerView.Adapter<ChallengesViewHolder>() {

    /**
     * Filled only by addItems, so the adapter stays empty until the first call.
     */
    private val tiers = mutableListOf<ChallengesType>()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChallengesViewHolder {
        // isFromHabit is passed to every holder unchanged.
        return ChallengesViewHolder.Factory.create(parentActivity, parent, isFromHabit)
    }

    override fun getItemCount() = tiers.size

    override fun onBindViewHolder(holder: ChallengesViewHolder, position: Int) {
        holder.bind(tiers[position])
    }

    fun addItems(challenges: List<ChallengesType>) {
        // Replaces the list instead of appending, then redraws every row, because there is no
        // per-item diffing.
        tiers.clear()
        tiers.addAll(challenges)
        notifyDataSetChanged()
    }


}
