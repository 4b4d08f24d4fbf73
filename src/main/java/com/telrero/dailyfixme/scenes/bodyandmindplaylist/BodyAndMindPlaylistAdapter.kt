/*
 * Lists body-and-mind subcategories as rows and, on tap, gives the action handler the title and
 * the series whose subcategory matches that row. insertData and clearAll change the category list
 * and the series list together. Only categories become rows. The series list is kept only so
 * clicks can be filtered against it.
 */
package com.telrero.dailyfixme.scenes.bodyandmindplaylist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.Series
import com.telrero.dailyfixme.models.SubCategories
import com.telrero.dailyfixme.traits.HandlesBodyAndMindSeriesActions

internal class BodyAndMindPlaylistAdapter(
    private val parentFragment: Fragment,
    context: Context,
    private val actionHandler: HandlesBodyAndMindSeriesActions
) : RecyclerView.Adapter<BodyAndMindPlaylistViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * Backs the rows, so getItemCount is always its size.
     */
    private val data = mutableListOf<SubCategories>()
    /**
     * Not shown as rows. It is filtered on each click, so series added by insertData reach only
     * the click handler.
     */
    private val seriesList = mutableListOf<Series>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BodyAndMindPlaylistViewHolder {
        val view = inflater.inflate(R.layout.row_body_and_mind_sub_category, parent, false)
        return BodyAndMindPlaylistViewHolder(view, parentFragment)
    }

    override fun onBindViewHolder(holder: BodyAndMindPlaylistViewHolder, position: Int) {
        val item = data[position]
        // The unread badge is always hidden in this list, and setContent also hides the favourite
        // icon.
        holder.setContent(item, showUnreadIndicator = false)
        holder.itemView.setOnClickListener {
            // The filter runs at click time, so it sees the series list as it is then. If no
            // series match, the handler gets an empty list.
            actionHandler.showListOfSeries(item.categoryName, seriesList.filter { it.subcategoryUuid == item.uuid })
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun insertData(categories: List<SubCategories>, series: List<Series>) {
        // Takes the row count before appending, so it is the first new position. For example, 3
        // rows plus 2 categories notifies an insert of 2 rows at position 3.
        val oldLastIndex = itemCount
        data.addAll(categories)
        notifyItemRangeInserted(oldLastIndex, categories.size)
        seriesList.addAll(series)
    }

    fun clearAll() {
        // Captured before clearing, because itemCount reads 0 afterwards and the removal would
        // cover no rows.
        val itemCountBeforeCleaning = itemCount
        data.clear()
        seriesList.clear()
        notifyItemRangeRemoved(0, itemCountBeforeCleaning)
    }

}
