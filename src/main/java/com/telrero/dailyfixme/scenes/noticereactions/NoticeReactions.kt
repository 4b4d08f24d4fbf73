/*
 * Loads the reactions for one notice for the reactions screen. It reads the saved login token,
 * switches the view to its loading state, then calls the notice route and hands either the
 * reaction details or a failure back to the view. The lifecycle hooks do nothing.
 */
package com.telrero.dailyfixme.scenes.noticereactions

import androidx.lifecycle.lifecycleScope

import com.telrero.dailyfixme.api.responses.NoticeboardPostReactionsResponse
import com.telrero.dailyfixme.api.routes.NoticeAndPostRoutes
import com.telrero.dailyfixme.scenes.PresenterAbstract
import com.telrero.dailyfixme.utils.ProfileUtil

class NoticeReactions(private val view: NoticeReactionsView) : PresenterAbstract(view), NoticeReactionsPresenter {

    override fun fetchNoticeReactions(noticeUuid: String) {
        val profile = ProfileUtil.getProfile()
        // Without a saved profile or token it returns before showing the loading state, so the
        // view stays as it was.
        val token = profile?.loginToken ?: return

        view.onLoadingState()
        NoticeAndPostRoutes.getNoticePostReactions(
            coroutineScope = view.lifecycleScope,
            token = token,
            noticeUuid = noticeUuid,
            success = { response ->
                view.onNoticeReactionsLoaded((response as? NoticeboardPostReactionsResponse)?.reactionsUserDetails)
            },
            error = makeErrorHandler("fetchNoticeReactions") {
                view.onNoticeReactionsFailed()
            }
        )
    }


    override fun onCreate() {
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    override fun onDestroy() {
    }
}
