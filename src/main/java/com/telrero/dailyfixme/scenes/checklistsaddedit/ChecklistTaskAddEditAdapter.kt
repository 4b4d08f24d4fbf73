package com.telrero.dailyfixme.scenes.checklistsaddedit

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.CustomChecklistSpinnerAdapter
import com.telrero.dailyfixme.databinding.ChecklistAddTaskItemBinding
import com.telrero.dailyfixme.databinding.ChecklistTaskItemPriorityBinding
import com.telrero.dailyfixme.enums.ChecklistPriority
import com.telrero.dailyfixme.models.Task
import com.telrero.dailyfixme.models.ViewType
import com.telrero.dailyfixme.models.ViewType.PRIORITY_HEADER
import com.telrero.dailyfixme.scenes.checklists.ChecklistPriorityHeaderViewHolder
import com.telrero.dailyfixme.scenes.checklistsview.ChecklistTaskViewType
import com.telrero.dailyfixme.traits.ChecklistTaskTraits
import com.telrero.dailyfixme.utils.ApplicationUtil
import com.telrero.dailyfixme.utils.KeyboardUtil
import java.util.Collections

class ChecklistTaskAddEditAdapter(
    initialTasks: List<Task>,
    private var membersCount: Int,
    private var checklistType: ChecklistType,
    private val actionHandler: ChecklistTaskMemberActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ChecklistTaskTraits {
    /**
     * Holds both priority header rows (type PRIORITY_HEADER) and task rows in display order. It is
     * a copy, so edits here never touch the caller's list.
     */
    internal val tasks = initialTasks.toMutableList()
    // Binding the available items to layout
    inner class ChecklistTaskAddEditViewHolder(
        private val itemBinding: ChecklistAddTaskItemBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(task: Task, checklistType: ChecklistType) = with(itemBinding) {
            // Priority labels shown in the spinner
            val prioritySelectionItems = ChecklistPriority.entries.map {
                it.uiLabel
            }
            // Hide the keyboard when the input loses focus
            inputChecklistDetails.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) {
                        KeyboardUtil.hideKeyboard(
                            inputChecklistDetails.context,
                            inputChecklistDetails
                        )
                    }
                }
            inputChecklistDetails.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int,
                    count: Int, after: Int
                ) {
                    // Do nothing
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Do nothing
                }

                // Writes to the row at the holder's current adapter position rather than the
                // bind-time position, so typing still lands on the right task after rows have
                // moved.
                override fun afterTextChanged(s: Editable?) {
                    val details = s.toString()
                    // Update the description of the current task
                    // as it is being typed
                    val currentTask = tasks[adapterPosition].copy(
                        details = details
                    )
                    tasks[adapterPosition] = currentTask
                }
            })
            val spinner = spinnerPriority
            val spinnerInterface = object : CustomChecklistSpinnerAdapter.OnCustomSpinnerTapped {
                override fun onTapped() {
                    // Clearing focus triggers the focus listener above, which hides the keyboard
                    // before the spinner opens.
                    inputChecklistDetails.clearFocus()
                    spinner.performClick()
                }
            }
            spinner.adapter = CustomChecklistSpinnerAdapter(
                itemView.context,
                prioritySelectionItems,
                spinnerInterface,
                true
            )
            val rawPriority = ChecklistPriority.getPriorityFromServerLabel(task.priority)
            // The ordinal works as a spinner index only because the spinner items are built from
            // ChecklistPriority.entries in the same order.
            spinner.setSelection(rawPriority.ordinal)
            // Reorder when the priority of the task is changed
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    val priority = parent.getItemAtPosition(position).toString()
                    val newPriorityLabel = ChecklistPriority.getPriorityFromUiLabel(priority)
                    // setSelection during bind can fire this callback. Comparing with the bound
                    // task's priority makes that a no-op, and -1 means the holder no longer has a
                    // position.
                    if (task.priority != newPriorityLabel.serverLabel && adapterPosition != -1) {
                        val currentTask = tasks[adapterPosition].copy(
                            priority = newPriorityLabel.serverLabel
                        )
                        tasks[adapterPosition] = currentTask
                        // Headers are rebuilt from the new priorities, which can add or remove
                        // header rows, so every row is refreshed afterwards.
                        reSortTasks()
                        notifyDataSetChanged()
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                    // Do nothing
                }
            }
            buttonAssignTaskTo.setOnClickListener {
                // Add a member for this task
                actionHandler.addTaskMemberForTask(tasks[adapterPosition])
            }
            // Computed at bind time for the layout. The delete listener below checks the current
            // position instead, since rows added after this bind make this value stale.
            val isLastItem = adapterPosition == tasks.size - 1
            buttonDeleteTask.setOnClickListener {
                // Cannot delete if only one task is left
                if (sizeWithoutHeaders() == 1) {
                    actionHandler.invokeTaskCannotBeEmptyError()
                    return@setOnClickListener
                }
                // Dropping focus hides the keyboard before the row goes away.
                inputChecklistDetails.clearFocus()
                // If the deleting item is the last item of the high/medium/no_priority,
                // delete its header
                val itemBeforeTask = tasks.getOrNull(adapterPosition - 1)
                val itemAfterTask = tasks.getOrNull(adapterPosition + 1)
                // The header goes too when this task is the only one in its group. For example, in
                // [H-high, A, H-med, B], deleting A removes H-high as well.
                val canDeleteHeader = itemBeforeTask?.type == PRIORITY_HEADER
                        // If it is the last item, delete header
                        && (adapterPosition == tasks.size - 1
                        // If the item after the task is another header
                        || itemAfterTask?.type == PRIORITY_HEADER)
                // Nothing is notified until both removals are done, so adapterPosition still gives
                // the old index and adapterPosition - 1 is the header.
                tasks.removeAt(adapterPosition)
                if (canDeleteHeader) {
                    // Delete the header as well
                    tasks.removeAt(adapterPosition - 1)
                    // Notify adapter of the deletion of the header and the task
                    notifyItemRangeRemoved(adapterPosition - 1, 2)
                } else {
                    // Notify adapter of removal of the task item
                    notifyItemRemoved(adapterPosition)
                }
            }
            val holder = this@ChecklistTaskAddEditViewHolder
            imageRearrange.setOnLongClickListener {
                // Long click to start dragging the item for re-arrangement
                // Change background color for the dragging item
                holder.itemView.setBackgroundColor(
                    ContextCompat.getColor(
                        ApplicationUtil.getContext(),
                        R.color.quote_category_border
                    )
                )
                actionHandler.startRearranging(holder)
                // Returning true consumes the long press.
                true
            }
            // Reset to default background color
            holder.itemView.setBackgroundColor(
                ContextCompat.getColor(
                    ApplicationUtil.getContext(),
                    R.color.white
                )
            )
            // These are generated data binding variable ids and must match the variables declared
            // in the item layout.
            setVariable(29, task)
            setVariable(16, isLastItem)
            setVariable(21, ChecklistType.TEAM == checklistType)
            setVariable(7, this@ChecklistTaskAddEditAdapter.membersCount)
            executePendingBindings()
        }
    }

    // Callbacks for actions on the task items
    interface ChecklistTaskMemberActionListener {
        // Used to assign a member to the given task
        fun addTaskMemberForTask(task: Task)

        // Invoke error when deleting the only remaining task
        fun invokeTaskCannotBeEmptyError()

        // Users can hold an item to re arrange
        fun startRearranging(holder: ChecklistTaskAddEditViewHolder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // View types are ViewType ordinals, matching getItemViewType.
            ViewType.TASK_DETAILS.ordinal -> {
                val itemBinding = ChecklistAddTaskItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ChecklistTaskAddEditViewHolder(itemBinding)
            }

            ViewType.PRIORITY_HEADER.ordinal -> {
                val itemBinding = ChecklistTaskItemPriorityBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ChecklistPriorityHeaderViewHolder(itemBinding)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun getItemCount() = tasks.size

    /**
     * Requires at least one row, since the last row is read without a check.
     */
    fun addTask(task: Task) {
        // When the last task has a priority different than `NO_PRIORITY`
        // And input a new `Task` with default priority of `NO_PRIORITY`, new header is needed
        // Else insert the new `Task` normally
        val lastTaskPriorityLabel =
            tasks[itemCount - 1].priority
        val defaultPriorityLabel = ChecklistPriority.NO_PRIORITY
        // For example, if the last row has HIGH priority, a NO_PRIORITY header is appended before
        // the task.
        if (lastTaskPriorityLabel != defaultPriorityLabel.serverLabel) {
            tasks.add(
                Task(
                    type = PRIORITY_HEADER,
                    priority = defaultPriorityLabel.serverLabel
                )
            )
            tasks.add(task)
            // Both rows are already added, so they occupy itemCount - 2 and itemCount - 1.
            notifyItemRangeInserted(itemCount - 2, 2)
        } else {
            tasks.add(task)
            notifyItemInserted(itemCount - 1)
        }
    }

    // Update the member count shown in each task
    fun setMemberCount(membersCount: Int) {
        // Nothing is notified here. The new count shows on the next bind of each row.
        this.membersCount = membersCount
    }

    // Replace the checklist type, member count and tasks. newList holds tasks only; the priority
    // headers are added here.
    fun updateChecklistType(
        checklistType: ChecklistType,
        membersCount: Int,
        newList: List<Task>
    ) {
        this.checklistType = checklistType
        this.membersCount = membersCount
        this.tasks.clear()
        this.tasks.addAll(sortTasksByPriorityWithHeader(newList))
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int) = tasks[position].type.ordinal

    /**
     * Strips every header, then lets sortTasksByPriorityWithHeader rebuild the grouping. Callers
     * must notify the adapter themselves.
     */
    internal fun reSortTasks() {
        tasks.removeAll {
            it.type == PRIORITY_HEADER
        }
        val sortedTasks = sortTasksByPriorityWithHeader(tasks)
        tasks.clear()
        tasks.addAll(sortedTasks)
    }

    /**
     * The row that ends up above the moving item may be a header, which also carries a priority.
     * Moving down, that row is the target itself. The top header can be a drop target too; then
     * its own priority is taken. Headers stay in place until onSwapDone re-sorts.
     */
    fun swap(movingItemPosition: Int, targetItemPosition: Int) {
        // Give the moving item the priority of the item that will sit above it
        val movingItem = tasks[movingItemPosition].copy()
        val aboveIndex = if (targetItemPosition > movingItemPosition) targetItemPosition else maxOf(targetItemPosition - 1, 0)
        val targetItem = tasks[aboveIndex].copy()
        if (movingItem.priority != targetItem.priority) {
            val updatedItem = movingItem.copy(
                priority = targetItem.priority
            )
            tasks[movingItemPosition] = updatedItem
        }
        // Swap the now same priority items
        Collections.swap(tasks, movingItemPosition, targetItemPosition)
        // Notify there are two items moving
        notifyItemMoved(movingItemPosition, targetItemPosition)
        // Rebinds the moved row so its spinner shows the priority it just took.
        notifyItemChanged(targetItemPosition)
    }

    fun onSwapDone() {
        // When the items swapping is done, re-sort and refresh every row, since the re-sort can
        // add or remove header rows
        reSortTasks()
        notifyDataSetChanged()
    }

    fun updateVisibleItems() {
        // Does nothing unless a LinearLayoutManager is attached. For example, if rows 3..7 are
        // visible, 5 items are refreshed.
        layoutManager?.let { manager ->
            val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
            val visibleItemCount = lastVisibleItemPosition - firstVisibleItemPosition + 1
            notifyItemRangeChanged(firstVisibleItemPosition, visibleItemCount)
        }
    }

    private var layoutManager: LinearLayoutManager? = null
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Other layout managers leave this null, which turns updateVisibleItems into a no-op.
        layoutManager = recyclerView.layoutManager as? LinearLayoutManager
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val task = tasks[position]
        when (holder) {
            is ChecklistTaskAddEditViewHolder -> {
                holder.bind(task, checklistType)
            }

            is ChecklistPriorityHeaderViewHolder -> {
                holder.bind(task.priority, ChecklistTaskViewType.ADD_EDIT_VIEW)
            }
        }
    }

    /**
     * Counts real tasks only. The delete guard uses this to keep at least one task.
     */
    fun sizeWithoutHeaders() = tasks.filter {
        it.type != PRIORITY_HEADER
    }.size

    /**
     * Returns a new list of tasks without header rows.
     */
    fun takeSnapshot(): List<Task> = tasks.filter {
        it.type != PRIORITY_HEADER
    }
}
