/*
 * Lists body-and-mind subcategories and keeps a pool of new-and-exclusive items next to them.
 * Tapping a row filters that pool down to the row's subcategory and hands the category name and
 * the matches to the action handler. insertData adds to both lists, and clearAll empties both
 * before it reports the removal, so the rows and the pool stay in step.
 */
package com.telrero.dailyfixme.scenes.bodyandmindmove

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.BodyAndMindSubcategory
import com.telrero.dailyfixme.models.NewAndExclusive
import com.telrero.dailyfixme.scenes.bodyandmindsubcategory.BodyAndMindSubcategoryViewHolder
import com.telrero.dailyfixme.traits.HandlesBodyAndMindMoveActions

class BodyAndMindMoveAdapter(
    private val parentFragment: Fragment,
    context: Context,
    private val actionHandler: HandlesBodyAndMindMoveActions
): RecyclerView.Adapter<BodyAndMindSubcategoryViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val data = mutableListOf<BodyAndMindSubcategory>()
    private val newAndExclusives = mutableListOf<NewAndExclusive>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BodyAndMindSubcategoryViewHolder
        = BodyAndMindSubcategoryViewHolder(inflater.inflate(R.layout.row_body_and_mind_sub_category, parent, false), parentFragment)

    override fun onBindViewHolder(holder: BodyAndMindSubcategoryViewHolder, position: Int) {
        val subcategory = data[position]

        holder.setContent(subcategory, false)

        holder.itemView
            .setOnClickListener {
                // We do our search here then pass it on to the Fragment.

                val categoryName: String = subcategory.categoryName

                // The filter runs on each tap against the pool as it is at that moment, so items
                // inserted after the row was bound are still found. A subcategory with no matching
                // uuid still triggers the call, with an empty list.
                val wallItemsForCategory: List<NewAndExclusive>
                    = newAndExclusives.filter {
                        it.subcategoryUuid == subcategory.uuid
                }

                actionHandler.showNewAndExclusives(categoryName, wallItemsForCategory)
            }
    }

    override fun getItemCount(): Int = data.size

    fun insertData(categories: List<BodyAndMindSubcategory>, newAndExclusives: List<NewAndExclusive>) {
        // The count is read before appending so that the inserted range starts at the old end. For
        // example, 3 existing rows plus 2 new ones report an insert at positions 3 and 4.
        val currentItemCount = itemCount

        data.addAll(categories)
        notifyItemRangeInserted(currentItemCount, categories.size)

        this.newAndExclusives.addAll(newAndExclusives)

    }

    fun clearAll() {
        val previousItemCount: Int = itemCount

        data.clear()
        newAndExclusives.clear()

        // Uses the count read before clearing; reading itemCount here would give 0 and report
        // nothing removed.
        notifyItemRangeRemoved(0, previousItemCount)
    }
}
