/*
 * A RecyclerView adapter that keeps its own list of notices and binds each one to a
 * NoticeboardViewHolder inflated from notice_item. Callers replace the whole list with insertData
 * or onSearch, and change or remove single rows by uuid. Undo takes two steps: cacheNotice records
 * a notice and its current index, and undoRemoveItem later puts that notice back in place or at
 * the recorded index.
 */
package com.telrero.dailyfixme.scenes.noticeboard

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.Notice
import com.telrero.dailyfixme.traits.HandlesNoticeActions

open class NoticeAdapter(
    private val parentFragment: Fragment,
    context: Context,
    private val requestedWidth: Int,
    private val actionHandler: HandlesNoticeActions,
    private val hideOutline: Boolean = true,
    private val isFromNoticeboard: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    protected val inflater = LayoutInflater.from(context)
    protected val data: MutableList<Notice> = mutableListOf()
    var cacheNotice: Pair<Notice, Int>? = null
    var allowUndo = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoticeboardViewHolder {
        return NoticeboardViewHolder(parentFragment, inflater.inflate(R.layout.notice_item, parent, false), requestedWidth, hideOutline)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? NoticeboardViewHolder)?.let {
            // First and last flags come from the position. The holder gets removeNoticeByUuid as a
            // callback so it can remove its own row.
            it.setContent(data[position], position == 0, position == itemCount - 1, isFromNoticeboard, ::removeNoticeByUuid)
            it.addActionHandler(actionHandler)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun removeNoticeByUuid(noticeUuid: String) {
        val index = data.indexOfFirst { noticeUuid == it.uuid }
        // An unknown uuid is ignored and no change is sent to the RecyclerView.
        if (index == -1) return
        data.removeAt(index)
        notifyItemRemoved(index)
    }

    fun insertData(notices: List<Notice>) {
        val oldItemCount = itemCount
        if (data.isNotEmpty()) {
            data.clear()
        }
        data.addAll(notices)
        // The old count is read before clearing so that all previous rows are reported as removed.
        // For example, with 5 old and 3 new notices, rows 0 to 4 are removed and rows 0 to 2 are
        // inserted.
        notifyItemRangeRemoved(0, oldItemCount)
        notifyItemRangeInserted(0, notices.size)
    }

    fun onSearch(notices: List<Notice>) {
        data.clear()
        data.addAll(notices)
        // Unlike insertData, this refreshes every row without item animations.
        notifyDataSetChanged()
    }

    fun cacheNotice(notice: Notice) {
        // A notice is cached only while its uuid is in the list. The stored index is its position
        // at that moment, so call this before the notice is removed.
        if (data.any { it.uuid == notice.uuid }) {
            val cacheIndex = data.indexOfFirst { it.uuid == notice.uuid }
            cacheNotice = Pair(notice, cacheIndex)
        }
    }

    fun updateNotice(notice: Notice) {
        val noticeIndex = data.indexOfFirst { it.uuid == notice.uuid }
        if (noticeIndex != -1) {
            // The list stores a copy of the notice, not the caller's instance.
            data[noticeIndex] = notice.copy()
            notifyItemChanged(noticeIndex)
        }
    }

    fun undoRemoveItem() {
        // This flag is cleared on every call, even when nothing is cached.
        allowUndo = false
        cacheNotice?.let {
            val index = data.indexOfFirst { notice -> it.first.uuid == notice.uuid }
            if (index != -1) {
                data[index] = it.first
                notifyItemChanged(index)
            } else {
                // Restore the notice at the position it was cached from
                data.add(it.second, it.first)
                notifyItemInserted(it.second)
            }
        }
    }

    fun resetNoticeCache() {
        cacheNotice = null
    }

    fun clearAll() {
        val size = itemCount
        data.clear()
        notifyItemRangeRemoved(0, size)
    }
}
