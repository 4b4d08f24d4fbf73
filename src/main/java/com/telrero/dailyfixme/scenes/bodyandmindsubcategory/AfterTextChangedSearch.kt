/*
 * Reacts to a change in the search text: non-empty text hides the hint, shows progress and runs
 * the search, and empty text clears the search.
 */
package com.telrero.dailyfixme.scenes.bodyandmindsubcategory

import com.telrero.dailyfixme.Constants
import com.telrero.dailyfixme.models.Notice
import com.telrero.dailyfixme.utils.gone
import kotlinx.coroutines.delay

suspend fun afterTextChangedSearch(fragment: BodyAndMindSubcategoryFragment, searchText: String, posts: List<Notice>) {
    if(searchText.isNotEmpty()) {
        gone(fragment.searchHint)
        fragment.setProgressVisible(true)
        // the adapter is lateinit and may not be set up yet
        val adapter = runCatching { fragment.bodyAndMindPostsAdapter }.getOrNull()
        // Right after returning from a detail screen, the search runs at once with no debounce
        // delay.
        if(adapter != null && adapter.detailWasOpen) {
            fragment.performSearch(searchText, posts)
        } else {
            // debounce typing before searching
            delay(Constants.SEARCH_DELAY)
            fragment.performSearch(searchText, posts)
        }
    } else {
        // Empty text clears the search by simulating a tap on the end icon, which reuses that
        // icon's click handler.
        fragment.searchEndIcon.performClick()
    }
}
