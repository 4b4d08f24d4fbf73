/*
 * Shows visible playlists as bubbles, plus an optional create entry that is represented by a null
 * playlist. uniqueItemCount, the playlists plus that entry, picks the mode. From three items,
 * getItemCount reports Int.MAX_VALUE and getItemAtPosition wraps positions so the list scrolls
 * endlessly. One or two items are laid out across the screen width instead. In the two-item layout
 * getPlaylist resolves positions, with the create entry placed last.
 */
package com.telrero.dailyfixme.adapters

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.viewholders.PlaylistItemViewHolder
import com.telrero.dailyfixme.api.responses.PlaylistsResponse
import com.telrero.dailyfixme.models.Playlist
import com.telrero.dailyfixme.scenes.playlists.PlaylistsView
import com.telrero.dailyfixme.traits.MusicLinkingTraits

class PlaylistAdapter(
    private val musicLinker: MusicLinkingTraits,
    private val playlistView: PlaylistsView
) : RecyclerView.Adapter<PlaylistItemViewHolder>() {

    val listData = arrayListOf<Playlist>()
    var companyPlaylistCap = 0
        private set
    /**
     * Exposed to Java as companyPlaylistCapValue, because getCompanyPlaylistCap would clash with
     * the property's generated getter.
     */
    @JvmName("companyPlaylistCapValue") fun getCompanyPlaylistCap(): Int = companyPlaylistCap
    /**
     * When true, one extra slot is reserved for the create entry; only putPlaylists sets it.
     */
    private var userCanCreatePlaylists = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylistItemViewHolder =
        PlaylistItemViewHolder.Factory.create(parent, musicLinker)

    // From INFINITE_SCROLLING_MIN_PLAYLIST items on, the list scrolls endlessly
    override fun getItemCount(): Int =
        if (uniqueItemCount < INFINITE_SCROLLING_MIN_PLAYLIST) uniqueItemCount
        else Int.MAX_VALUE

    @SuppressLint("NotifyDataSetChanged")
    fun clearAll() {
        // userCanCreatePlaylists is kept, so uniqueItemCount can still be 1 after clearing.
        this.listData.clear()
        notifyDataSetChanged()
    }

    val uniqueItemCount: Int
        get() = if (userCanCreatePlaylists) listData.size + 1 else listData.size
    @JvmName("uniqueItemCountValue") fun getUniqueItemCount(): Int = uniqueItemCount

    fun countCompanyPlaylists(): Int = listData.count { it.isCompanyList }

    fun canCreatePlaylist(): Boolean = userCanCreatePlaylists

    @SuppressLint("NotifyDataSetChanged")
    fun putPlaylists(response: PlaylistsResponse, userCanCreatePlaylists: Boolean) {
        this.listData.clear()
        // Only visible playlists, company playlists first, each group ordered by createdDateFormat
        // descending.
        val newPlaylistData = response.playlists.filter { it.isPlaylistVisible }
            .sortedWith(
                compareByDescending<Playlist> { it.isCompanyList }.thenByDescending { it.createdDateFormat }
            )
        // The warning fires only when nothing at all would show: no visible playlists and no
        // create entry.
        if (newPlaylistData.isEmpty() && !userCanCreatePlaylists) {
            playlistView.showEmptyPlaylistWarning()
        }
        this.listData.addAll(newPlaylistData)
        this.userCanCreatePlaylists = userCanCreatePlaylists
        this.companyPlaylistCap = response.companyPlaylistCap
        this.notifyDataSetChanged()
    }

    fun getItemAtPosition(index: Int): Playlist? {
        if (this.listData.isEmpty()) return null
        // Wraps endless-scroll positions onto real items. With 3 playlists plus create there are 4
        // slots: position 9 maps to 1 and listData[0], and position 8 maps to 0, which becomes -1
        // and returns null for the create entry.
        val mappedIndex = index % this.uniqueItemCount

        val playlistIndex = if (this.userCanCreatePlaylists) mappedIndex - 1 else mappedIndex
        return if (playlistIndex >= 0) this.listData[playlistIndex] else null
    }

    fun getPlaylist(index: Int): Playlist? =
        if (uniqueItemCount == FINITE_SCROLLING_MAX_PLAYLIST) {
            if (userCanCreatePlaylists) {
                // With two items and a create entry, position 0 is the single playlist and
                // position 1 the create entry, matching onBindViewHolder.
                if (index == 0) {
                    this.listData[index]
                } else {
                    null
                }
            } else {
                this.listData[index]
            }
        } else {
            getItemAtPosition(index)
        }

    override fun onBindViewHolder(holder: PlaylistItemViewHolder, position: Int) {
        val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        // Endless mode uses a fixed bubble width and zeroes any margins a recycled holder carries
        // from the two-item layout.
        if (uniqueItemCount >= INFINITE_SCROLLING_MIN_PLAYLIST) {

            layoutParams.width = holder.itemView.resources.getDimensionPixelSize(R.dimen.playlist_bubble_glow_size)
            layoutParams.marginStart = 0
            layoutParams.marginEnd = 0
            holder.itemView.layoutParams = layoutParams
            holder.apply {
                bind(getItemAtPosition(position), playlistView)
            }
        } else {
            val screenWidth = holder.itemView.context.resources.displayMetrics.widthPixels
            if (uniqueItemCount == 1) {
                layoutParams.width = screenWidth
                holder.itemView.layoutParams = layoutParams
                holder.apply {
                    bind(getItemAtPosition(position), playlistView)
                }
            } else if (uniqueItemCount == FINITE_SCROLLING_MAX_PLAYLIST) {
                // Two items split the screen: on 1080 px each is 540 px wide, with a 270 px start
                // margin on the first and a 270 px end margin on the second.
                layoutParams.width = screenWidth.div(uniqueItemCount)
                val margin = screenWidth.div(4)

                if (position == 0) {
                    layoutParams.marginStart = margin
                    layoutParams.marginEnd = 0
                } else {
                    layoutParams.marginStart = 0
                    layoutParams.marginEnd = margin
                }
                holder.itemView.layoutParams = layoutParams
                if (userCanCreatePlaylists) {
                    // Here getItemAtPosition(1) returns the lone playlist, so the create entry
                    // moves to position 1.
                    val playlist = if (position == 0) getItemAtPosition(1) else null
                    holder.apply {
                        bind(playlist, playlistView)
                    }
                } else {
                    holder.apply {
                        bind(getItemAtPosition(position), playlistView)
                    }
                }
            }
        }
    }
}
