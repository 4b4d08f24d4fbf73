/*
 * Handles actions on notices shown in the body-and-mind subcategory search results. Opening a
 * notice sets the adapter's detail flag, hides the keyboard and pushes a detail fragment onto the
 * container activity. Saving or removing a favourite goes through the fragment's presenter.
 * Callbacks wrap those calls so the section view, the view model and the undo state stay in step
 * with the result.
 */
package com.telrero.dailyfixme.scenes.bodyandmindsubcategory

import com.telrero.dailyfixme.models.Notice
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.noticedetail.NoticeDetailFragment
import com.telrero.dailyfixme.traits.HandlesBodyAndMindPostActions
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.KeyboardUtil

class SearchPostActions(private val fragment: BodyAndMindSubcategoryFragment): HandlesBodyAndMindPostActions {
    override fun openDetail(notice: Notice) {
        // Setting this flag makes afterTextChangedSearch skip its debounce delay on the next
        // change to the search text.
        fragment.bodyAndMindPostsAdapter.detailWasOpen = true
        // The keyboard is hidden first; the cast below throws if the hosting activity is not a
        // ContainerAbstract.
        KeyboardUtil.hideKeyboard(fragment.context, fragment.searchContainer)
        (fragment.activity as ContainerAbstract).pushFragment(NoticeDetailFragment(notice), FragmentTransition.Factory.withCrossFade())
    }

    override fun updateNoticePostDetail(notice: Notice) {
    }

    override fun saveAsFavourite(notice: Notice, successCallback: () -> Unit, errorCallback: () -> Unit) {
        fragment.presenter.saveFavourite(
                notice,
                SaveFavouriteSuccessCallback(
                        fragment = fragment,
                        notice = notice,
                        successCallback = successCallback
                ),
                errorCallback
        )
    }

    override fun deleteFavourite(notice: Notice, successCallback: () -> Unit, errorCallback: () -> Unit) {
        // Failed removals go through DeleteFavouriteErrorCallback so the removed item is restored
        // in the list, whereas saves pass errorCallback through unchanged.
        fragment.presenter.deleteFavourite(
                notice,
                DeleteFavouriteSuccessCallback(
                        fragment = fragment,
                        notice = notice,
                        successCallback = successCallback
                ),
                DeleteFavouriteErrorCallback(
                    errorCallback = errorCallback,
                    fragment = fragment
                )
        )
    }

    override fun deleteNotice(uuid: String, successCallback: () -> Unit, errorCallback: () -> Unit) {
    }
}
