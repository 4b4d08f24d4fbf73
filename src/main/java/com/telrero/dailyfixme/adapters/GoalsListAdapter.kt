/*
 * Supplies a RecyclerView with goals and uses one view holder kind for every row, picked by the
 * goalType fixed at construction. addItems replaces the whole list and redraws it. Each bind sizes
 * the row as a horizontal cell and then passes the goal to whichever holder was created.
 */
package com.telrero.dailyfixme.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.adapters.viewholders.GoalViewHolder
import com.telrero.dailyfixme.adapters.viewholders.PresetGoalViewHolder
import com.telrero.dailyfixme.models.Goal
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.utils.sizeAndPaddingForHorizontalCell

class GoalsListAdapter(private val fragment: ContainableFragment,
                       private val parentActivity: ContainerAbstract,
                       private val goalType: GoalType):
                       RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val goals: MutableList<Goal> = ArrayList()
    /**
     * Only onCreateViewHolder reads this, when it creates preset holders, so set it before rows
     * are created. Holders that already exist keep the old value.
     */
    var createOneGoalOnly: Boolean = false

    fun addItems(goalList: List<Goal>) {
        goals.clear()
        goals.addAll(goalList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // viewType is ignored, so every row in one adapter has the same holder kind.
        val holder: RecyclerView.ViewHolder = when (goalType) {
            GoalType.GOAL -> GoalViewHolder.Factory.create(parentActivity, parent, true)
            GoalType.PRESET_GOAL -> PresetGoalViewHolder.Factory.create(fragment, parentActivity, parent, true, createOneGoalOnly)
        }

        return holder
    }

    override fun getItemCount(): Int {
        return goals.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // This runs on each bind because the size and padding depend on position and itemCount,
        // and a recycled view may land at a different position.
        holder.itemView.layoutParams = holder.itemView.sizeAndPaddingForHorizontalCell(position, itemCount, false)

        if (holder is GoalViewHolder) {
            holder.bind(goals[position])
        } else if (holder is PresetGoalViewHolder) {
            holder.bind(goals[position])
        }
    }


}
