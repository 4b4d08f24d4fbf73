/*
 * Runs after a favourite is removed. It unmarks the notice in the section view and the view model,
 * then caches the notice and offers an undo snackbar if undo is allowed.
 */
package com.telrero.dailyfixme.scenes.bodyandmindsubcategory

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.Notice

class DeleteFavouriteSuccessCallback (
        private val fragment: BodyAndMindSubcategoryFragment,
        private val notice: Notice,
        private val successCallback: () -> Unit
) : () -> Unit {

    override fun invoke() {
        // false marks the notice as no longer a favourite in the section view.
        fragment.sectionView.updateItem(notice, false)
        successCallback()
        // Runs after the caller's callback, so the view model changes only after the caller has
        // reacted.
        fragment.bodyAndMindViewModel.undoFavouriteByUuid(notice.uuid)

        if(fragment.bodyAndMindPostsAdapter.allowUndo) {
            // The notice is cached before the snackbar appears, so an undo has something to
            // restore.
            fragment.bodyAndMindPostsAdapter.cacheNotice(notice)
            fragment.showSnackbar(fragment.getString(R.string.undo_favourite))
        } else {
            fragment.bodyAndMindPostsAdapter.allowUndo = false
        }
    }
}
