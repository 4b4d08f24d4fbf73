package com.telrero.dailyfixme.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.viewholders.NewAndExclusiveViewHolder
import com.telrero.dailyfixme.models.NewAndExclusive
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.traits.HandlesNewAndExclusivesActions

/**
 * Special adapter class for new and exclusive listings.
 */

class NewAndExclusiveAdapter(
    private val parentFragment: ContainableFragment,
    context: Context,
    private val requestedWidth: Int,
    private val requestedHeight: Int,
    private val actionHandler: HandlesNewAndExclusivesActions
)
    : RecyclerView.Adapter<NewAndExclusiveViewHolder>() {

    /** Variables */
    private var inflater: LayoutInflater = LayoutInflater.from(context)
    //The data source.
    private val data: MutableList<NewAndExclusive> = mutableListOf()


    /**
     * Creates the individual view holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewAndExclusiveViewHolder {
        // Passing parent with attach=false gives the row the parent's layout params, while
        // RecyclerView does the attaching itself.
        val view: View = inflater.inflate(R.layout.notice_new_and_exclusive, parent, false)
        return NewAndExclusiveViewHolder(
            parentFragment,
            view,
            requestedWidth,
            requestedHeight,
            actionHandler)
    }

    /**
     * Places the correct data at the view that is about to enter screen
     * and render entities.
     */
    override fun onBindViewHolder(holder: NewAndExclusiveViewHolder, position: Int) {
        holder.setContent(data[position])
    }

    /**
     *  The getter for the total items for the adapter.
     */
    override fun getItemCount(): Int {
        return data.count()
    }

    /**
     * Inserts the given data to be append to the end of the current adapter dataset.
     */
    fun insertData(items: List<NewAndExclusive>) {
        data.addAll(items)
        // The new block starts at the old size: 5 existing items plus 3 new ones notify positions
        // 5..7.
        notifyItemRangeInserted(data.size - items.size, items.size)
    }

    /**
     * Deletes all the data associated with the adapter.
     */
    fun clearAll() {
        // The count is read before clearing, because itemCount is 0 afterwards.
        val totalItems = itemCount
        data.clear()
        notifyItemRangeRemoved(0, totalItems)
    }
}
