/*
 * Supplies preset habits to a RecyclerView laid out as a horizontal row, with one start flag
 * shared by every row. Callers hand over the full list and the flag together through addItems,
 * which replaces both and redraws all rows. Holders are built from the parent fragment and
 * activity.
 */
package com.telrero.dailyfixme.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.adapters.viewholders.PresetHabitViewHolder
import com.telrero.dailyfixme.models.Habit
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.utils.sizeAndPaddingForHorizontalCell

class PresetHabitAdapter(
    val parentFragment: ContainableFragment,
    private val parentActivity: ContainerAbstract

) : RecyclerView.Adapter<PresetHabitViewHolder>() {

    /**
     * One value for every row, false until addItems is first called.
     */
    private var allowUserToStart = false
    private var presetHabits: MutableList<Habit> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresetHabitViewHolder =
        PresetHabitViewHolder.create(parentFragment, parentActivity, parent, false)

    override fun getItemCount(): Int = presetHabits.size

    override fun onBindViewHolder(holder: PresetHabitViewHolder, position: Int) {
        // Set again on each bind because the size and padding come from position and itemCount, so
        // a recycled holder gets values for its new slot.
        holder.itemView.layoutParams = holder.itemView.sizeAndPaddingForHorizontalCell(
            position,
            itemCount,
            wrap = false
        )

        holder.bind(
            presetHabits[position],
            allowUserToStart
        )
    }

    fun addItems(data: List<Habit>, allowUserToStart: Boolean) {
        this.allowUserToStart = allowUserToStart
        // Clearing first makes each call a full replacement rather than an append, and
        // notifyDataSetChanged rebinds visible rows so a changed flag reaches them too.
        presetHabits.clear()
        presetHabits.addAll(data)
        notifyDataSetChanged()
    }
}
