/*
 * Shows a list of series episodes, one notice row each, and passes the action handler to every
 * holder it creates. Each bind gives the holder its episode, the whole episode list and the parent
 * fragment. Rows can only be appended with insertData or all removed with clearAll.
 */
package com.telrero.dailyfixme.scenes.bodyandmindplaylist.episode

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.SeriesEpisode
import com.telrero.dailyfixme.traits.HandlesNewAndExclusivesEpisodeActions

internal class EpisodeAdapter(private val parentFragment: Fragment, context: Context, private val actionHandler: HandlesNewAndExclusivesEpisodeActions) : RecyclerView.Adapter<EpisodeViewHolder>() {

    private val data = mutableListOf<SeriesEpisode>()
    private var inflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        val view = inflater.inflate(R.layout.notice_new_and_exclusive_episodes, parent, false)
        return EpisodeViewHolder(view, actionHandler)
    }

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        // Passes the whole list, not just the bound item, so the holder can see the other
        // episodes.
        holder.setContent(data[position], data, parentFragment)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun insertData(items: List<SeriesEpisode>) {
        data.addAll(items)
        // The start index is worked out after appending. For example, 4 existing plus 3 new gives
        // 7 - 3 = 4.
        notifyItemRangeInserted(data.count() - items.count(), items.count())
    }

    fun clearAll() {
        // Read before clearing, because afterwards itemCount is 0.
        val itemCountBeforeCleaning = itemCount
        data.clear()
        notifyItemRangeRemoved(0, itemCountBeforeCleaning)
    }

}
