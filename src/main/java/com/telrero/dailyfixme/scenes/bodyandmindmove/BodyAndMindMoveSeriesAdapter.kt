/*
 * Shows new-and-exclusive items as series rows and builds each holder with the containing
 * fragment, a requested size and the action handler. Each bind tells the holder whether its row is
 * the first or the last. insertData and onSearch both replace the whole list and redraw
 * everything. clearAll empties the list and reports the removed range.
 */
package com.telrero.dailyfixme.scenes.bodyandmindmove

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.NewAndExclusive
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.traits.HandlesNewAndExclusivesActions

class BodyAndMindMoveSeriesAdapter (
    private val parentFragment: ContainableFragment,
    context: Context,
    private val requestedSize: Int,
    private val actionHandler: HandlesNewAndExclusivesActions
): RecyclerView.Adapter<BodyAndMindMoveSeriesViewHolder>() {
    private val data: MutableList<NewAndExclusive> = mutableListOf()

    private var inflater: LayoutInflater = LayoutInflater.from(context)
    var detailWasOpen: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BodyAndMindMoveSeriesViewHolder {
        return BodyAndMindMoveSeriesViewHolder(
            inflater.inflate(R.layout.row_body_and_mind_move_series, parent, false),
            parentFragment,
            requestedSize,
            actionHandler
        )
    }

    override fun onBindViewHolder(holder: BodyAndMindMoveSeriesViewHolder, position: Int) {
        holder.setContent(
            data[position],
            position == 0,
            position == this@BodyAndMindMoveSeriesAdapter.itemCount - 1
        )
    }

    override fun getItemCount(): Int = data.size

    fun insertData(items: List<NewAndExclusive>) {
        data.clear()
        data.addAll(items)

        notifyDataSetChanged()
    }

    fun onSearch(items: List<NewAndExclusive>) {
        data.clear()
        data.addAll(items)

        notifyDataSetChanged()
    }

    fun clearAll() {
        // Read before clearing so that the reported removal covers every former position.
        val previousItemCount: Int = itemCount

        data.clear()

        notifyItemRangeRemoved(0, previousItemCount)
    }
}
