/*
 * Shows up to seven of the view model's active habits as horizontal cells. onLoadComplete and
 * onCheckIn both ask the view model to reorder, copy the first seven entries, and refresh.
 * onCheckIn refreshes only from the checked-in habit's old index onward. No row is bound until
 * setOnItemClickListener has supplied a listener.
 */
package com.telrero.dailyfixme.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.adapters.viewholders.HabitActiveViewHolder
import com.telrero.dailyfixme.models.Habit
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.utils.sizeAndPaddingForHorizontalCell
import com.telrero.dailyfixme.viewmodels.HabitViewModel

class HabitActiveAdapter(private val parentActivity: ContainerAbstract,
                         private var habitViewModel: HabitViewModel): RecyclerView.Adapter<HabitActiveViewHolder>() {

    private var listener: HabitActiveViewHolder.OnItemClickListener? = null
    private var activeHabits: List<Habit> = ArrayList()
    /**
     * onCheckIn sets this only around its change notification, which tells onBindViewHolder to
     * skip re-sizing.
     */
    private var hasTriggeredCheckin: Boolean = false

    fun setOnItemClickListener(listener: HabitActiveViewHolder.OnItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HabitActiveViewHolder {
        return HabitActiveViewHolder.Factory.create(parent, parentActivity)
    }

    override fun onBindViewHolder(holder: HabitActiveViewHolder, position: Int) {

        // Without a listener the holder keeps whatever content it had, so rows show data only once
        // the listener is set.
        if (listener == null) {
            return
        }

        if (!hasTriggeredCheckin) {
            holder.itemView.layoutParams = holder.itemView.sizeAndPaddingForHorizontalCell(position, itemCount, false)
        }

        holder.bind(activeHabits[position], listener as HabitActiveViewHolder.OnItemClickListener)
    }

    override fun getItemCount(): Int {
        return activeHabits.size
    }

    fun onLoadComplete() {
        habitViewModel.orderByAvailableCheckinActiveAndPauseHabit()
        // A null list value leaves the current rows untouched. A longer list is cut to its first
        // seven habits.
        val habits: List<Habit>? =  habitViewModel.getActiveHabitList().value?.take(7)?.toMutableList()
        if (habits != null) {
            activeHabits = habits
            notifyDataSetChanged()
        }
    }

    fun onCheckIn(uuid: String) {
        // This index is taken before reordering, so it marks where the old order first changes
        // from the checked-in habit onward.
        val index = activeHabits.indexOfFirst {  it.uuid.equals(uuid) }
        habitViewModel.orderByAvailableCheckinActiveAndPauseHabit()

        val habits =  habitViewModel.getActiveHabitList().value?.take(7)?.toMutableList()

        if (habits != null) {
            activeHabits = habits
            hasTriggeredCheckin = true // Prevents onBindViewHolder() from re-sizing itemView.
            // With seven rows and the habit at index 2, this refreshes positions 2 through 6 (five
            // items). Rows before it keep their binding.
            notifyItemRangeChanged(index, itemCount - index)
            hasTriggeredCheckin = false
        }
    }
}
