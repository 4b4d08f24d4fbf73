/*
 * Reacts to actions on noticeboard list items by reading and changing state on the owning
 * NoticeboardFragment and pushing the next screen onto its host activity. noticeClickCallback
 * simply builds the handler from a fragment and a context. Opening a notice's detail or its
 * reactions first saves any typed search text in the fragment's view model and then resets the
 * search. Editing a notice or adding a reaction hides the keyboard first, and deletion goes
 * straight to the fragment's presenter. Each push casts the fragment's activity to
 * ContainerAbstract, so the host activity must be one.
 */
package com.telrero.dailyfixme.scenes.noticeboard

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.telrero.dailyfixme.api.routes.EventType
import com.telrero.dailyfixme.api.routes.ReportingRoutes
import com.telrero.dailyfixme.models.Notice
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.noticecompose.NoticeComposeFragment
import com.telrero.dailyfixme.scenes.noticedetail.NoticeDetailFragment
import com.telrero.dailyfixme.scenes.noticereactions.NoticeReactionsFragment
import com.telrero.dailyfixme.traits.HandlesNoticeActions
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.KeyboardUtil
import com.telrero.dailyfixme.utils.ProfileUtil

internal fun noticeClickCallback(fragment: NoticeboardFragment, context: Context) = NoticeboardActionHandler(fragment, context)

/**
 * Handles the actions triggered from the noticeboard list items.
 */
class NoticeboardActionHandler(
    private val fragment: NoticeboardFragment,
    private val context: Context,
) : HandlesNoticeActions {

    override fun openDetail(notice: Notice) {
        // Only a non-empty query is saved, and it is read later by applySearch. When applySearch
        // finds it set, it skips its SEARCH_DELAY wait once and then clears the value to null.
        if (fragment.searchTextView.text.toString().length > 0) {
            fragment.noticeboardViewModel.searchNotice = fragment.searchTextView.text.toString()
        }
        fragment.resetSearch()

        // The session log is sent only when a profile with a login token exists; otherwise the
        // event is skipped without notice.
        ProfileUtil.profile?.loginToken?.let { token ->
            ReportingRoutes.sendAppSessionLog(
                fragment.lifecycleScope,
                token,
                EventType.BUSINESS_NOTICE_OPENED,
            )
        }

        // The presenter receives the notice's attachment type before the detail screen, built with
        // true, is pushed.
        fragment.presenter.setAttachmentType(notice)
        (fragment.activity as ContainerAbstract).pushFragment(
            NoticeDetailFragment(notice, true),
            FragmentTransition.Factory.withCrossFade(),
        )
    }

    override fun deleteNotice(
        uuid: String,
        successCallback: () -> Unit,
        errorCallback: () -> Unit,
    ) {
        fragment.presenter.deleteNotice(uuid, successCallback, errorCallback)
    }

    override fun updateNoticePostDetail(notice: Notice) {
        KeyboardUtil.hideKeyboard(context, fragment.searchContainer)

        val ca = fragment.activity as ContainerAbstract
        // The compose screen gets this notice, true, and whether the employee noticeboard button
        // is currently selected.
        ca.pushFragment(
            NoticeComposeFragment.newInstance(
                notice,
                true,
                fragment.employeeNoticeboardButton.isSelected,
            ),
            FragmentTransition.Factory.withCrossFade(),
        )
    }

    override fun addReaction(anchorView: View, notice: Notice) {
        KeyboardUtil.hideKeyboard(context, fragment.searchContainer)
        // Marks this notice in the view model as the one probed for a reaction, then shows the
        // popup anchored at the tapped view; if popupWindow is null, no popup appears.
        fragment.noticeboardViewModel.setProbedNoticeForReaction(notice)
        fragment.popupWindow?.showPopupWindow(anchorView)
    }

    override fun openNoticeReactions(noticeUuid: String) {
        if (fragment.searchTextView.text.toString().length > 0) {
            fragment.noticeboardViewModel.searchNotice = fragment.searchTextView.text.toString()
        }
        fragment.resetSearch()

        (fragment.activity as ContainerAbstract).pushFragment(
            NoticeReactionsFragment.newInstance(noticeUuid),
            FragmentTransition.Factory.withCrossFade(),
        )
    }
}
