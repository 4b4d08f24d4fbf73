/*
 * After a favourite is saved, marks the notice as a favourite in the section view and the view
 * model, then runs the caller's callback.
 */
package com.telrero.dailyfixme.scenes.bodyandmindsubcategory

import com.telrero.dailyfixme.models.Notice

class SaveFavouriteSuccessCallback (
        private val fragment: BodyAndMindSubcategoryFragment,
        private val notice: Notice,
        private val successCallback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        fragment.sectionView.updateItem(notice, true)
        fragment.bodyAndMindViewModel.setAsFavouriteByUuid(notice.uuid)
        successCallback()
    }
}
