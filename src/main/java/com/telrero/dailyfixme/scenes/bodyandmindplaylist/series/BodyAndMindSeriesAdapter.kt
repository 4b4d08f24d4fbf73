/*
 * Holds a list of Series and binds each one to a BodyAndMindSeriesViewHolder. Each holder is told
 * whether its row is first or last, so it can choose its margins. insertData and onSearch both
 * replace the whole list and redraw every row, while clearAll empties the list with a
 * range-removal notice.
 */
package com.telrero.dailyfixme.scenes.bodyandmindplaylist.series

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.Series
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.traits.HandlesNewAndExclusivesActions

class BodyAndMindSeriesAdapter (
    private val parentFragment: ContainableFragment,
    context: Context,
    private val requestedSize: Int,
    private val actionHandler: HandlesNewAndExclusivesActions,
) : RecyclerView.Adapter<BodyAndMindSeriesViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * addAll copies only the elements in, so later changes to a caller's list do not show up here.
     */
    private val data: MutableList<Series> = mutableListOf()
    var detailWasOpen: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BodyAndMindSeriesViewHolder {
        val view = inflater.inflate(R.layout.row_body_and_mind_move_series, parent, false)
        return BodyAndMindSeriesViewHolder(view, parentFragment, requestedSize, actionHandler)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: BodyAndMindSeriesViewHolder, position: Int) {
        // With a single item, position 0 is both first and last, so that row gets the large gap on
        // every side.
        holder.setContent(
            data[position],
            position == 0,
            position == itemCount-1)
    }

    /**
     * This replaces the list rather than appending to it, so the whole list is refreshed.
     */
    fun insertData(items: List<Series>) {
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    fun onSearch(items: List<Series>){
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    fun clearAll() {
        // The count is taken before clearing so the removal notice covers every row that was
        // shown; an empty list gives a range of zero.
        val previousCount = itemCount
        data.clear()
        notifyItemRangeRemoved(0, previousCount)
    }
}
