/*
 * Shows episodes in a RecyclerView. Every row is made from one layout and bound through
 * NewAndExclusiveEpisodeViewHolder, which also receives the action handler for row actions. The
 * list only grows: insertData appends, and nothing removes or replaces items.
 */
package com.telrero.dailyfixme.scenes.newandexclusivedetail

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.NewAndExclusiveEpisode
import com.telrero.dailyfixme.traits.HandlesNewAndExclusivesEpisodeActions

/**
 * The episode rows of a New & Exclusive series.
 */
internal class EpisodeAdapter(private val parentFragment: Fragment, context: Context, private val actionHandler: HandlesNewAndExclusivesEpisodeActions) : RecyclerView.Adapter<NewAndExclusiveEpisodeViewHolder>() {

    private val data = mutableListOf<NewAndExclusiveEpisode>()
    private val inflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewAndExclusiveEpisodeViewHolder {
        val view = inflater.inflate(R.layout.notice_new_and_exclusive_episodes, parent, false)
        return NewAndExclusiveEpisodeViewHolder(view, actionHandler)
    }

    override fun onBindViewHolder(holder: NewAndExclusiveEpisodeViewHolder, position: Int) {
        // Every holder gets the whole list, to open an episode with the ones after it.
        holder.setContent(data[position], data, parentFragment)
    }

    override fun getItemCount(): Int = data.size

    fun insertData(items: List<NewAndExclusiveEpisode>) {
        data.addAll(items)
        // The inserted range starts at the old size. For example, 4 held plus 3 new gives size 7
        // and notifies positions 4 to 6. An empty list notifies a range of length zero.
        notifyItemRangeInserted(data.size - items.size, items.size)
    }
}
