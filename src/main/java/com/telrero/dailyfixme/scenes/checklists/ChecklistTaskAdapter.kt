/*
 * Shows a flat list of Task entries in which each entry's type decides whether it is drawn as a
 * priority header row or as a task detail row. getItemViewType returns that type's ordinal,
 * onCreateViewHolder turns the ordinal back into a layout and holder, and onBindViewHolder hands
 * the task at the position to whichever holder was built. The rows come from a private mutable
 * copy of the constructor's tasks, and updateTaskStatus replaces one entry by uuid. Taps on task
 * rows only report the toggled status through taskCompletionUpdated and never change the list
 * here.
 */
package com.telrero.dailyfixme.scenes.checklists

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.ChecklistMemberAdapter
import com.telrero.dailyfixme.adapters.MAX_ITEMS
import com.telrero.dailyfixme.databinding.ChecklistTaskItemPriorityBinding
import com.telrero.dailyfixme.databinding.ChecklistTasksItemBinding
import com.telrero.dailyfixme.models.ChecklistUser
import com.telrero.dailyfixme.models.Task
import com.telrero.dailyfixme.models.ViewType
import com.telrero.dailyfixme.scenes.checklistsview.ChecklistTaskViewType
import com.telrero.dailyfixme.traits.LanguageDetectionAndTranslationHelper
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.TranslationCacheManager
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible

class ChecklistTaskAdapter(
    tasks: List<Task>,
    private val taskUsers: List<ChecklistUser>?,
    private val viewFilter: ChecklistViewFilter,
    private val viewType: ChecklistTaskViewType,
    private val lifecycle: Lifecycle,
    private val taskCompletionUpdated: (position: Int, status: Boolean, Task) -> Unit,
    private val onClickCompletedUsersList: (Task, List<ChecklistUser>) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Copied so that updateTaskStatus can replace entries without touching the list the caller
     * passed in.
     */
    private val allTasks: MutableList<Task> = tasks.toMutableList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The incoming value is the ordinal from getItemViewType, so every task's type must be one
        // of these two values or this call throws.
        return when (viewType) {
            ViewType.TASK_DETAILS.ordinal -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val itemBinding =
                    ChecklistTasksItemBinding.inflate(layoutInflater, parent, false)
                ChecklistTaskViewHolder(itemBinding)
            }

            ViewType.PRIORITY_HEADER.ordinal -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val itemBinding =
                    ChecklistTaskItemPriorityBinding.inflate(layoutInflater, parent, false)
                ChecklistPriorityHeaderViewHolder(itemBinding)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header rows are Task entries too, and the header holder reads only their priority.
        val task = allTasks[position]
        when (holder) {
            is ChecklistTaskViewHolder -> holder.bind(task, viewType, taskCompletionUpdated, viewFilter)

            is ChecklistPriorityHeaderViewHolder -> holder.bind(task.priority, viewType)
        }
    }

    fun updateTaskStatus(uuid: String, task: Task) {
        // Only the first task with a matching uuid is replaced; if no task matches, nothing
        // changes and no row is redrawn.
        val i = allTasks.indexOfFirst { it.uuid == uuid }
        if (i != -1) {
            allTasks[i] = task
            notifyItemChanged(i)
        }
    }

    /**
     * The count includes header entries, since headers are items in the same list.
     */
    override fun getItemCount(): Int {
        return allTasks.size
    }

    override fun getItemViewType(position: Int): Int {
        val type = allTasks[position].type
        return type.ordinal
    }


    inner class ChecklistTaskViewHolder(
        private val itemBinding: ChecklistTasksItemBinding
    ) : RecyclerView.ViewHolder(itemBinding.root), LanguageDetectionAndTranslationHelper {
        override val screenOnView: TranslationCacheManager.Screen = TranslationCacheManager.Screen.CHECKLIST
        /**
         * Read once when the holder is created and reused on every later bind of this holder.
         */
        private val languageTag = LanguageChoicesHelper.getLanguageSelection()

        fun bind(
            task: Task,
            taskViewType: ChecklistTaskViewType,
            taskCompletionUpdated: (position: Int, status: Boolean, Task) -> Unit,
            viewFilter: ChecklistViewFilter
        ) {
            renderTranslatedText(languageTag, task.uuid,task.details, itemBinding.textTaskDetail, lifecycle)

            // The listener is set again on each bind so that it captures the task now shown. It
            // sends the inverse of the current user's completion, so a completed task reports
            // false. The position is read at tap time, not at bind time.
            itemView.setOnClickListener {
                val isTaskCompleted = !task.isTaskCompletedByCurrentUser()
                taskCompletionUpdated(
                    adapterPosition,
                    isTaskCompleted, task
                )
            }
            // The completed-members strip is only offered under the ACTIVE filter, and template
            // views hide it further down.
            val showCompletedMembers = viewFilter == ChecklistViewFilter.ACTIVE
            val showTemplate =
                taskViewType == ChecklistTaskViewType.VIEW_TEMPLATE || taskViewType == ChecklistTaskViewType.VIEW_TEMPLATE_LIST

            // Data binding variable ids: 29 = task, 5 = show toggle, 17 = show view, 25 = hide activity
            itemBinding.setVariable(29, task)
            itemBinding.setVariable(5, showCompletedMembers)
            itemBinding.setVariable(17, (taskViewType == ChecklistTaskViewType.MAIN_LIST || taskViewType == ChecklistTaskViewType.VIEW_TEMPLATE_LIST))
            itemBinding.setVariable(25, showTemplate)
            itemBinding.executePendingBindings()
            // For example, a task with 3 members of whom 2 are completed passes "2" and "3" to the
            // string.
            itemBinding.numOfCompletion.setText(
                itemBinding.root.context.getString(
                    R.string.completed_members_of_x,
                    getCompletedMembers(task).toString(),
                    task.itemMembers.size.toString()
                )
            )

            // Hidden first because holders are recycled; otherwise a row reused from an active
            // task would keep showing a stale card.
            itemBinding.userCompletedCardView.gone()

            if (showCompletedMembers && !showTemplate) {

                itemBinding.userCompletedCardView.visible()
                // Matches each member to taskUsers by employeeUuid in itemMembers order. Members
                // with no match are skipped, and a null taskUsers gives an empty list.
                val list = mutableListOf<ChecklistUser>()
                task.itemMembers.forEach {
                    val taskMember = taskUsers?.find { employee -> employee.employeeUuid == it.employeeUuid  }
                    if (taskMember != null)
                        list.add(taskMember)
                }
                itemBinding.checkListMemberRecycler.adapter = ChecklistMemberAdapter(list)
                itemBinding.textReactionCount.gone()
                // The overflow count uses all itemMembers, not only the matched list; for example,
                // with 7 members and a MAX_ITEMS of 5 the label shows "2".
                if (task.itemMembers.size > MAX_ITEMS) {
                    itemBinding.textReactionCount.text = itemBinding.root.resources.getString(R.string.num_of_items, (task.itemMembers.size - MAX_ITEMS).toString())
                    itemBinding.textReactionCount.visible()
                }
                // The click passes the same matched list that the strip displays.
                itemBinding.userCompletedCardView.setOnClickListener {
                    onClickCompletedUsersList.invoke(task, list)
                }
            }
        }


        private fun setCompletedIcon(isCompleted: Boolean) {
            if (isCompleted) {
                itemBinding.imgCheckmark.setImageDrawable(
                    AppCompatResources.getDrawable(
                        itemView.context,
                        R.drawable.checklist_done
                    )
                )
            } else {
                itemBinding.imgCheckmark.setImageDrawable(
                    AppCompatResources.getDrawable(
                        itemView.context,
                        R.drawable.shape_black_oval
                    )
                )
            }
        }
    }

    /**
     * Counts the members flagged completed, giving 0 for a task with no members.
     */
    private fun getCompletedMembers(task: Task): Int {
        return task.itemMembers.filter { it.isCompleted }.size
    }
}
