package com.telrero.dailyfixme.scenes.checklists

import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.databinding.ChecklistTaskItemPriorityBinding
import com.telrero.dailyfixme.scenes.checklistsview.ChecklistTaskViewType

/**
 * Header row for a priority group; a tap on it is swallowed and never reaches the task click
 * handling.
 */
class ChecklistPriorityHeaderViewHolder(
    private val itemBinding: ChecklistTaskItemPriorityBinding): RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(priority: String, taskViewType: ChecklistTaskViewType) {
            itemBinding.apply {
                // Consumes clicks so the header does nothing when tapped
                root.setOnClickListener {

                }

                // Data binding variable ids: 27 = priority text, 17 = show view flag
                setVariable(27, priority)
                setVariable(17, taskViewType == ChecklistTaskViewType.MAIN_LIST)

                // Applies both variables now, so a recycled header never shows the previous row's
                // priority.
                executePendingBindings()
            }
        }
    }
