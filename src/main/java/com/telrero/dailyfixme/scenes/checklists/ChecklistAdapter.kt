/*
 * Shows a list of checklist cards, each with its own nested list of tasks. setChecklists replaces
 * the whole backing list, and updateChecklist swaps one entry by uuid. onBindViewHolder passes
 * each entry to ChecklistViewHolder.bind, which translates the title, builds a task adapter and
 * wires the expand toggle. Task completion changes and taps on completed users go to the listener
 * and callback given to the constructor.
 */
package com.telrero.dailyfixme.scenes.checklists

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.ChecklistItemBinding
import com.telrero.dailyfixme.models.Checklist
import com.telrero.dailyfixme.models.ChecklistUser
import com.telrero.dailyfixme.models.Task
import com.telrero.dailyfixme.scenes.checklistsview.ChecklistTaskViewType
import com.telrero.dailyfixme.traits.ChecklistItemActionListener
import com.telrero.dailyfixme.traits.ChecklistTaskTraits
import com.telrero.dailyfixme.traits.LanguageDetectionAndTranslationHelper
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.TranslationCacheManager
import com.telrero.dailyfixme.utils.visibleIf

class ChecklistAdapter(
    private val viewFilter: ChecklistViewFilter,
    private val actionListener: ChecklistItemActionListener,
    private val lifecycle: Lifecycle,
    private val clickUsersCompleted: (Task, List<ChecklistUser>) -> Unit
) : RecyclerView.Adapter<ChecklistAdapter.ChecklistViewHolder>(), ChecklistTaskTraits {

    /**
     * Positions index into this list; setChecklists and updateChecklist follow each change with a
     * notify call.
     */
    internal val allChecklists = arrayListOf<Checklist>()
    /**
     * All nested task lists share this one pool, so task rows scrolled out of one card can be
     * reused by another card.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    inner class ChecklistViewHolder(private val itemBinding: ChecklistItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root), LanguageDetectionAndTranslationHelper {
        override val screenOnView = TranslationCacheManager.Screen.CHECKLIST
        // This is read once, when the holder is created, so a holder keeps the language that was
        // selected at that moment.
        private val languageTag = LanguageChoicesHelper.getLanguageSelection()


        fun bind(
            checklist: Checklist,
            actionListener: ChecklistItemActionListener,
            viewFilter: ChecklistViewFilter
        ) {
            renderTranslatedText(
                languageTag,
                checklist.uuid,
                checklist.title,
                itemBinding.textTitle,
                lifecycle
            )

            // When the checklist asks for priority display, tasks go through the sort that also
            // inserts header rows; otherwise they keep their stored order.
            val taskList =
                if (checklist.isShouldShowPriority()) sortTasksByPriorityWithHeader(checklist.items)
                else checklist.items

            val checklistTaskAdapter =
                ChecklistTaskAdapter(
                    taskList,
                    checklist.members,
                    viewFilter,
                    ChecklistTaskViewType.MAIN_LIST,
                    lifecycle,
                    { _, isCompleted, task ->
                        allChecklists[adapterPosition].uuid
                            ?.let { actionListener.onTaskCompletionStatusChanged(it, task, isCompleted) }
                    },
                    clickUsersCompleted
                )
            // A new task adapter and layout manager are set on every bind, so the nested list
            // always matches the checklist just bound.
            itemBinding.recyclerTasks.adapter = checklistTaskAdapter
            itemBinding.recyclerTasks.layoutManager = LinearLayoutManager(itemBinding.root.context)
            itemBinding.recyclerTasks.setRecycledViewPool(viewPool)

            with(itemBinding) {
                cardviewChecklist.setOnClickListener {
                    // The expanded flag lives on the Checklist object itself, so it stays with the
                    // model when the card is rebound.
                    checklist.isExpanded = !checklist.isExpanded
                    recyclerTasks.visibleIf(checklist.isExpanded)
                    val id = if (checklist.isExpanded) {
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.checklist_collapse
                        )
                    } else {
                        ContextCompat.getDrawable(itemView.context, R.drawable.checklist_expand)
                    }
                    imgExpandStatus.setImageDrawable(id)
                }
            }

            // These calls hand the checklist, the listener and whether the filter is ACTIVE to the
            // layout's binding variables. executePendingBindings applies them now, not on the next
            // frame, so a recycled card never briefly shows stale values.
            itemBinding.setVariable(6, checklist)
            itemBinding.setVariable(4, actionListener)
            itemBinding.setVariable(24, viewFilter == ChecklistViewFilter.ACTIVE)
            itemBinding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChecklistViewHolder {
        val binding =
            ChecklistItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChecklistViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return allChecklists.size
    }

    override fun onBindViewHolder(holder: ChecklistViewHolder, position: Int) {
        holder.bind(allChecklists[position], actionListener, viewFilter)
    }

    fun setChecklists(list: List<Checklist>) {
        // Entries are copied into the adapter's own list, so later changes to the caller's list
        // are not seen until this method is called again.
        allChecklists.clear()
        allChecklists.addAll(list)

        notifyDataSetChanged()
    }

    fun updateChecklist(checklist: Checklist) {
        // Matching is by uuid, so two null uuids count as equal; only the first match is replaced,
        // and an unknown uuid changes nothing.
        val position = allChecklists.indexOfFirst { oldItem -> oldItem.uuid == checklist.uuid }
        if (position != -1) {
            allChecklists[position] = checklist
            notifyItemChanged(position)
        }
    }
}
