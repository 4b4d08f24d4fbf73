/*
 * Shows checklist templates as cards in a RecyclerView, each card holding its own nested list of
 * tasks. onBindViewHolder sizes the cell when the list is horizontal, then bind fills the card: it
 * renders the title through the translation helper, builds a read-only task adapter and wires both
 * buttons to the listener. Every nested task list shares one recycled view pool. In vertical mode,
 * tapping a card flips isExpanded on the Checklist model itself.
 */
package com.telrero.dailyfixme.scenes.checkliststemplates

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.BR
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.ChecklistTemplateItemBinding
import com.telrero.dailyfixme.models.Checklist
import com.telrero.dailyfixme.scenes.checklists.ChecklistTaskAdapter
import com.telrero.dailyfixme.scenes.checklists.ChecklistViewFilter
import com.telrero.dailyfixme.scenes.checklistsview.ChecklistTaskViewType
import com.telrero.dailyfixme.traits.ChecklistTaskTraits
import com.telrero.dailyfixme.traits.LanguageDetectionAndTranslationHelper
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.TranslationCacheManager
import com.telrero.dailyfixme.utils.sizeAndPaddingForHorizontalCell
import com.telrero.dailyfixme.utils.visibleIf

class ChecklistTemplateAdapter(
    private val checklists: List<Checklist>,
    private val actionHandler: ChecklistTemplateActionListener,
    private val isHorizontalScroll: Boolean,
    private val lifecycle: Lifecycle
) : RecyclerView.Adapter<ChecklistTemplateAdapter.ChecklistTemplateViewHolder>(),
    ChecklistTaskTraits {

    /**
     * A single pool is handed to every nested task RecyclerView, so task row views created for one
     * card can be reused by another.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    /**
     * Implemented by the host screen; each callback receives the Checklist of the card that was
     * tapped.
     */
    interface ChecklistTemplateActionListener {
        fun onCreateChecklistFromTemplate(checklist: Checklist)
        fun onViewTemplate(checklist: Checklist)
    }

    inner class ChecklistTemplateViewHolder(private val itemBinding: ChecklistTemplateItemBinding)
        : RecyclerView.ViewHolder(itemBinding.root), LanguageDetectionAndTranslationHelper {

        /**
         * Read once when the holder is created, so a later change to the language selection only
         * reaches holders created after it.
         */
        private val languageTag: String? = LanguageChoicesHelper.languageSelection
        override val screenOnView: TranslationCacheManager.Screen
            get() = TranslationCacheManager.Screen.CHECKLIST

        fun bind(
            checklist: Checklist,
            actionHandler: ChecklistTemplateActionListener,
            isHorizontalScroll: Boolean
        ) {

            renderTranslatedText(
                languageTag,
                checklist.uuid,
                checklist.title,
                itemBinding.textTitle,
                lifecycle)
            // Tasks are re-sorted with header rows only when the checklist asks to show priority;
            // otherwise the stored order is kept.
            val items = if(checklist.isShouldShowPriority()) sortTasksByPriorityWithHeader(checklist.items) else checklist.items
            // Templates are read-only, so the task callbacks do nothing
            val itemAdapter = ChecklistTaskAdapter(
                items,
                null,
                ChecklistViewFilter.COMPLETED,
                ChecklistTaskViewType.VIEW_TEMPLATE_LIST,
                lifecycle,
                { _, _, _ -> },
                { _, _ -> }
            )

            // A new adapter and layout manager are set on every bind, because a recycled holder
            // may now show a different checklist.
            with (itemBinding.recyclerTasks) {
                adapter = itemAdapter
                layoutManager = LinearLayoutManager(itemBinding.root.context)
                setRecycledViewPool(viewPool)
            }

            // Only vertical cards can expand or collapse; in horizontal mode no card click
            // listener is set here.
            if(!isHorizontalScroll) {
                itemBinding.cardviewChecklist.setOnClickListener {
                    // The flag is stored on the model rather than on the holder, so it stays with
                    // the checklist when views are recycled.
                    checklist.isExpanded = !checklist.isExpanded
                    itemBinding.recyclerTasks.visibleIf(checklist.isExpanded)
                    // An open card gets the collapse icon and a closed card gets the expand icon.
                    var imgResource : Drawable? = null
                    if(checklist.isExpanded) {
                        imgResource = ContextCompat.getDrawable(itemView.context, R.drawable.checklist_collapse)
                    } else {
                        imgResource = ContextCompat.getDrawable(itemView.context, R.drawable.checklist_expand)
                    }
                    itemBinding.imgExpandStatus.setImageDrawable(imgResource)
                }
            }

            itemBinding.buttonCreateFromTemplate.setOnClickListener {
                actionHandler.onCreateChecklistFromTemplate(checklist)
            }

            itemBinding.buttonViewChecklist.setOnClickListener {
                actionHandler.onViewTemplate(checklist)
            }

            itemBinding.setVariable(BR.checklist, checklist)
            // The layout receives the opposite of isHorizontalScroll, so true here means a
            // vertical list.
            itemBinding.setVariable(BR.isVerticalView, !isHorizontalScroll)

            // Applies the bound variables right away instead of on the next frame, so a recycled
            // row does not briefly show the previous checklist.
            itemBinding.executePendingBindings()
       }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChecklistTemplateViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val itemBinding = ChecklistTemplateItemBinding.inflate(layoutInflater, parent, false)
        return ChecklistTemplateViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return checklists.size

    }

    override fun onBindViewHolder(holder: ChecklistTemplateViewHolder, position: Int) {
        // Only horizontal lists replace the cell's layout params, which are computed from the
        // position and item count.
        if(isHorizontalScroll) holder.itemView.layoutParams = holder.itemView.sizeAndPaddingForHorizontalCell(position, itemCount, wrap = false, isChecklist = true)
        holder.bind(checklists[position], actionHandler, isHorizontalScroll)
    }


}
