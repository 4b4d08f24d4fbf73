/*
 * Displays a list of goals, either all ordinary or all preset, with each goal bound by the
 * matching view holder. insertData replaces the whole contents of dataSet, which pairs each goal
 * with an ItemType ordinal. getItemViewType returns that ordinal, and onCreateViewHolder maps it
 * back to choose the holder.
 */
package com.telrero.dailyfixme.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.adapters.viewholders.GoalViewHolder
import com.telrero.dailyfixme.adapters.viewholders.PresetGoalViewHolder
import com.telrero.dailyfixme.models.Goal
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract

class GoalViewAllAdapter(
	private val fragment: ContainableFragment,
	private val parentActivity: ContainerAbstract,
	private var createOneGoalOnly: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	private val dataSet = ListableData()

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		// The view type is an ItemType ordinal written by insertData, so GOAL is 0 and PRESET_GOAL
		// is 1 on both sides.
		return when (ItemType.values()[viewType]) {
			ItemType.GOAL -> GoalViewHolder.Factory.create(parentActivity, parent, false)
			ItemType.PRESET_GOAL -> PresetGoalViewHolder.Factory.create(
				fragment,
				parentActivity,
				parent,
				false,
				createOneGoalOnly
			)
		}
	}

	override fun getItemCount(): Int {
		return dataSet.itemCount()
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val goal: Goal? = dataSet[position].second as? Goal
		goal?.let {
			when (holder) {
				is GoalViewHolder -> holder.bind(it, position)
				is PresetGoalViewHolder -> {
					// Preset goals without a category UUID are left unbound, so the holder keeps
					// whatever it last showed.
					if (it.categoryUuid.isNullOrEmpty().not()) {
						holder.bind(it, position)
					}
				}
			}
		}
	}

	override fun getItemViewType(position: Int): Int {
		return dataSet.getType(position)
	}

	enum class ItemType {
		GOAL,
		PRESET_GOAL
	}

	fun insertData(goals: List<Goal>, isPresetGoal: Boolean) {
		clearAll()
		rebuildDataSet(goals.size) {
			if (isPresetGoal) {
				Pair(ItemType.PRESET_GOAL.ordinal, goals[it])
			} else {
				Pair(ItemType.GOAL.ordinal, goals[it])
			}
		}

	}

	private fun rebuildDataSet(count: Int, createItem: (Int) -> Pair<Int, Any>) {
		clearAll()
		for (i in 0 until count) {
			dataSet.add(createItem(i))
		}
		// After clearing, the new rows are announced as one range starting at 0.
		notifyItemRangeInserted(0, count)
	}

	private fun clearAll() {
		val oldListSize = dataSet.itemCount()
		dataSet.clear()
		notifyItemRangeRemoved(0, oldListSize)
	}
}
