/*
 * Shows a list of habits in a RecyclerView, with each one stored in a ListableData as a pair of an
 * ItemType ordinal and the Habit. updateData and insertData first empty the list and announce the
 * removal, then refill it with every habit tagged as one type, preset or active, and announce the
 * insertion. getItemViewType hands the stored ordinal back to RecyclerView, and onCreateViewHolder
 * turns it into the holder for that type. Active holders are bound with the click listener set by
 * setOnItemClickListener, and preset holders with shouldAllowToStart.
 */
package com.telrero.dailyfixme.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.adapters.viewholders.HabitActiveViewHolder
import com.telrero.dailyfixme.adapters.viewholders.PresetHabitViewHolder
import com.telrero.dailyfixme.models.Habit
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract

class HabitViewAllAdapter(
    val parentFragment: ContainableFragment,
    private val shouldAllowToStart: Boolean,
    private val parentActivity: ContainerAbstract
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The ordinals of these entries are the view type numbers stored in dataSet, so reordering
     * them changes which holder each stored item gets.
     */
    private enum class ItemType {
        HABIT,
        HABIT_PRESET
    }

    private val dataSet: ListableData = ListableData()
    private var listener: HabitActiveViewHolder.OnItemClickListener? = null

    fun setOnItemClickListener(listener: HabitActiveViewHolder.OnItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // An ordinal outside the enum makes values() indexing throw, such as the -1 that
        // ListableData gives past its end.
        return when (ItemType.values()[viewType]) {
            ItemType.HABIT -> HabitActiveViewHolder.Factory.create(parent, parentActivity)
            ItemType.HABIT_PRESET -> PresetHabitViewHolder.Factory.create(parentFragment, parentActivity, parent, true)
        }
    }

    override fun getItemCount(): Int = dataSet.itemCount()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Items whose value is not a Habit are left unbound, and an active holder also stays
        // unbound until a listener has been set.
        val pair = dataSet.get(position)
        (pair.second as? Habit)?.let { habit ->
            when (holder) {
                is HabitActiveViewHolder -> listener?.let { holder.bind(habit, it) }
                is PresetHabitViewHolder -> holder.bind(habit, shouldAllowToStart)
            }
        }
    }

    /**
     * A linear scan by uuid that returns 0 when no habit matches, the same result as a match at
     * the first row.
     */
    fun getIndexToUpdate(uuid: String): Int {
        for (i in 0 until dataSet.itemCount()) {
            val pair = dataSet.get(i)
            if ((pair.second as? Habit)?.uuid == uuid) {
                return i
            }
        }
        return 0
    }

    fun modifyHabit(position: Int) {
        notifyItemRangeChanged(position, itemCount - 1)
    }

    override fun getItemViewType(position: Int): Int {
        return dataSet.getType(position)
    }

    fun updateData(habits: List<Habit>, isPreset: Boolean) {
        clearAll()
        updateDataSet(habits.count()) {
            Pair(
                if (isPreset) ItemType.HABIT_PRESET.ordinal else ItemType.HABIT.ordinal,
                habits[it]
            )
        }
    }

    fun insertData(habits: List<Habit>, isPreset: Boolean) {
        clearAll()
        rebuildDataSet(habits.count()) {
            Pair(
                if (isPreset) ItemType.HABIT_PRESET.ordinal else ItemType.HABIT.ordinal,
                habits[it]
            )
        }
    }

    private fun updateDataSet(count: Int, function: (position: Int) -> Pair<Int, Any>) {
        (0 until count).forEach { dataSet.add(function(it)) }
        notifyItemRangeInserted(0, count)
    }

    private fun rebuildDataSet(count: Int, function: (position: Int) -> Pair<Int, Any>) {
        (0 until count).forEach { dataSet.add(function(it)) }
        notifyItemRangeInserted(0, count)
    }

    private fun clearAll() {
        // The count is read before clearing so the removal notice covers every row that was shown.
        dataSet.itemCount().also {
            dataSet.clear()
            notifyItemRangeRemoved(0, it)
        }
    }

}
