/*
 * Adapter that keeps a list of Series and binds each one to a PlaylistSectionViewHolder inflated
 * from the new-and-exclusive notice layout. It passes along the fragment, cell width, cell height
 * and action handler given at construction. Items are only appended through insertData or removed
 * all at once through clearAll, and each sends the matching range notification so the list
 * animates without a full refresh.
 */
package com.telrero.dailyfixme.scenes.bodyandmindplaylist.sectionview

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.Series
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.traits.HandlesNewAndExclusivesActions

class PlaylistSectionAdapter(
    private val parentFragment: ContainableFragment,
    context: Context,
    private val requestedWidth: Int,
    private val requestedHeight: Int,
    private val actionHandler: HandlesNewAndExclusivesActions
): RecyclerView.Adapter<PlaylistSectionViewHolder>() {
    private val data = mutableListOf<Series>()
    private var inflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylistSectionViewHolder {
        val view = inflater.inflate(R.layout.notice_new_and_exclusive, parent, false)

        return PlaylistSectionViewHolder(
            parentFragment,
            view,
            requestedWidth,
            requestedHeight,
            actionHandler
        )
    }

    override fun onBindViewHolder(holder: PlaylistSectionViewHolder, position: Int) {
        holder.setContent(data[position])
    }

    override fun getItemCount(): Int {
        return data.count()
    }

    fun insertData(items: List<Series>) {
        data.addAll(items)
        // The range starts at the old size: with 3 items present and 2 added, data holds 5 and
        // positions 3 to 4 are reported as inserted.
        notifyItemRangeInserted(data.count() - items.count(), items.count())
    }

    fun clearAll() {
        // The count is read before clearing, because afterwards itemCount would be zero and no
        // rows would be reported as removed.
        val count = itemCount
        data.clear()
        notifyItemRangeRemoved(0, count)
    }
}
