/*
 * When removing a favourite fails, calls the caller's error handler, then puts the removed item
 * back in the list and clears the cached notice.
 */
package com.telrero.dailyfixme.scenes.bodyandmindsubcategory

class DeleteFavouriteErrorCallback(
        private val errorCallback: () -> Unit,
        private val fragment: BodyAndMindSubcategoryFragment
) : () -> Unit {
    override fun invoke() {
        errorCallback()
        fragment.bodyAndMindPostsAdapter.undoRemoveItem()
        fragment.bodyAndMindPostsAdapter.resetNoticeCache()
    }
}
