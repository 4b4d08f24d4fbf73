/*
 * Filters the fragment's loaded notice list by typed text and switches which views are visible.
 * searchNotices only forwards to applySearch. A non-empty query shows progress, may wait, then
 * keeps notices whose subject contains any space-separated token, ignoring case. An empty query
 * shows the list again and clicks the search end icon.
 */
package com.telrero.dailyfixme.scenes.noticeboard

import androidx.core.content.ContextCompat
import com.telrero.dailyfixme.Constants
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import kotlinx.coroutines.delay

internal suspend fun searchNotices(text: String, fragment: NoticeboardFragment) = fragment.applySearch(text)

internal suspend fun NoticeboardFragment.applySearch(searchTextViewText: String) {
    if (searchTextViewText.length > 0) {
        gone(searchHint)
        gone(emptyText)
        visible(progress)

        // The wait runs only when no saved query exists; a saved one skips it once and is then set
        // to null.
        if (noticeboardViewModel.searchNotice.isNullOrEmpty()) {
            delay(Constants.SEARCH_DELAY)
        }
        noticeboardViewModel.searchNotice = null

        searchEndIcon.endIconDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_cross_button)
        // Example: "  leak roof " trims to "leak roof" and splits into ["leak", "roof"]; a double
        // space inside yields an empty token, which every non-null subject contains.
        val searchTokens = searchTextViewText.trim().split(" ")

        val notices = noticeboardViewModel.noticeList

        // Search notice's subject only
        val filteredNotices = notices.filter { targetNotice ->
            val subject = targetNotice.subject ?: return@filter false
            searchTokens.any { token -> subject.contains(token, true) }
        }

        if (filteredNotices.isNotEmpty()) {
            adapter?.onSearch(
                filteredNotices
            )
            visible(recyclerView)
        } else {
            gone(perkLinearLayoutCompat)
            gone(recyclerView)
            visible(emptyText)
        }

        gone(progress)
    } else {
        visible(recyclerView)
        // Empty input is handed off to the end icon's own click handling.
        searchEndIcon.performClick()
    }
}
