/*
 * Builds one body-and-mind row per notice from the base adapter's data, using the notice_item
 * layout for every view type. Binding gives each row its first and last flags and two callbacks.
 * One removes a notice by uuid. The other writes a favourite result back into the list and redraws
 * that row.
 */
package com.telrero.dailyfixme.scenes.bodyandmindposts

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.Notice
import com.telrero.dailyfixme.scenes.noticeboard.NoticeAdapter
import com.telrero.dailyfixme.traits.HandlesBodyAndMindPostActions

class BodyAndMindPostsAdapter(private val parentFragment: Fragment, context: Context, private val requestedWidth: Int,
                                    private val actionHandler: HandlesBodyAndMindPostActions,
                                    private val hideOutline: Boolean = true, private val isFromNotice: Boolean = false) :
    NoticeAdapter(parentFragment, context, requestedWidth, actionHandler, hideOutline, isFromNotice) {

    var detailWasOpen = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BodyAndMindPostViewHolder {
        val view: View = inflater.inflate(R.layout.notice_item, parent, false)
        // hideOutline is passed as the holder's isPostDetailPresented argument.
        return BodyAndMindPostViewHolder(parentFragment, view, requestedWidth, hideOutline)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val googleHolder: BodyAndMindPostViewHolder = holder as? BodyAndMindPostViewHolder ?: return
        // With itemCount 3, position 0 is first and position 2 is last.
        googleHolder.setContent(data[position], position == 0, position == itemCount - 1, isFromNotice, ::removeNoticeByUuid, ::updatePostFavouriteStatus)
        googleHolder.addActionHandler(actionHandler)
    }

    private fun updatePostFavouriteStatus(postRef: Notice, newFavouriteStatus: Boolean) {
        // The flag is set on the passed object even when the post is no longer listed.
        postRef.isFavourite = newFavouriteStatus
        // indexOf relies on equals. A post no longer in data gives -1 and is left alone.
        val indexOfPost = data.indexOf(postRef)
        if (indexOfPost == -1) return
        data[indexOfPost] = postRef
        // Rebinding runs setContent again, so the icon follows the stored flag.
        notifyItemChanged(indexOfPost)
    }

}
