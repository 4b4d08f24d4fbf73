/*
 * Drives the noticeboard and perks screens by calling API routes on the view's lifecycle scope and
 * passing results to NoticeboardView or the optional PerkView. Notice fetching is guarded by a
 * loading flag that is set before the request and cleared in both the success and failure
 * callbacks, so a fetch started meanwhile is dropped. Fetched notices are narrowed to company
 * posts before reaching the view, and perks are sorted by creation date, latest first. Every call
 * that needs a login token returns quietly when the profile or token is absent.
 */
package com.telrero.dailyfixme.scenes.noticeboard

import androidx.lifecycle.lifecycleScope

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.reponses.PerkResponse
import com.telrero.dailyfixme.api.routes.NoticeAndPostRoutes
import com.telrero.dailyfixme.api.routes.PerkRoute
import com.telrero.dailyfixme.enums.NoticeReaderType
import com.telrero.dailyfixme.enums.PosterType
import com.telrero.dailyfixme.models.FileType
import com.telrero.dailyfixme.models.Notice
import com.telrero.dailyfixme.models.NoticeboardAddOrRemoveReactionResponse
import com.telrero.dailyfixme.scenes.PresenterAbstract
import com.telrero.dailyfixme.scenes.perk.PerkView
import com.telrero.dailyfixme.traits.ChecklistTaskTraits
import com.telrero.dailyfixme.utils.ProfileUtil

class NoticeboardPresenterImpl(
    private val view: NoticeboardView,
    private val perksView: PerkView? = null
) : PresenterAbstract(view), NoticeboardPresenter, ChecklistTaskTraits {

    /**
     * Shared by fetchNotices and its two callbacks, and cleared only in onNoticesFetched or
     * onNoticesFetchFailed.
     */
    private var loading = false

    override fun isLoading(): Boolean {
        return loading
    }

    override fun setLoading(isLoading: Boolean) {
        loading = isLoading
    }

    override fun fetchNotices(noticeType: NoticeReaderType) {
        // Without post-notice permission only the general noticeboard is shown
        val readerType = if (ProfileUtil.getProfile()?.hasPostNoticePermission == true) noticeType else NoticeReaderType.UNSPECIFIED

        // A fetch that arrives while one is in flight returns before the view is told anything.
        if (isLoading()) return
        // Without a token the method returns before setting the flag, so the view gets neither a
        // start nor an error callback.
        val apiToken = ProfileUtil.getProfile()?.loginToken ?: return

        setLoading(true)
        view.onFetchNoticesStarted();

        // All branches share the same callbacks and only the route differs; for example, EMPLOYEES
        // asked for by a user without post-notice permission was mapped to UNSPECIFIED above and
        // loads the general board.
        when (readerType) {
            NoticeReaderType.UNSPECIFIED -> {
                NoticeAndPostRoutes.getNoticeboard(
                    coroutineScope = view.lifecycleScope,
                    token = apiToken,
                    isPremium = true,
                    success = ::onNoticesFetched,
                    error = ::onNoticesFetchFailed
                )
            }
            NoticeReaderType.EMPLOYEES -> {
                NoticeAndPostRoutes.getEmployeeNoticeboard(
                    coroutineScope = view.lifecycleScope,
                    token = apiToken,
                    isPremium = true,
                    success = ::onNoticesFetched,
                    error = ::onNoticesFetchFailed
                )
            }
            NoticeReaderType.CLIENTS -> {
                NoticeAndPostRoutes.getClientNoticeboard(
                    coroutineScope = view.lifecycleScope,
                    token = apiToken,
                    isPremium = true,
                    success = ::onNoticesFetched,
                    error = ::onNoticesFetchFailed
                )
            }
        }
    }

    /**
     * No token and no loading guard here; failures reach perksView.onLoadFailed, and with no
     * perksView both results and failures are dropped.
     */
    override fun fetchPerks() {
        PerkRoute.getPerks(
            coroutineScope = view.lifecycleScope,
            success = ::onSuccess,
            error = makeErrorHandler("getPerks") { perksView?.onLoadFailed() }
        )
    }

    /**
     * Fire and forget: both the success and the error handlers do nothing visible.
     */
    override fun perkClick(uuid: String) {
        PerkRoute.perkWasOpen(
            coroutineScope = view.lifecycleScope,
            uuid = uuid,
            success = {
            },
            error = makeErrorHandler("perk was click") {

            }
        )

    }

    /**
     * Mutates the notice's attachments in place, reclassifying only UNKNOWN ones from a MIME type
     * derived from their s3Url; a null list does nothing.
     */
    override fun setAttachmentType(notice: Notice) {
        notice.attachments?.forEach { attachment ->
            if (attachment.type == FileType.UNKNOWN) {
                // return@forEach skips just this attachment when no MIME type is found, leaving it
                // UNKNOWN.
                val  mimetype = getMimeTypeFromUrl(attachment.s3Url) ?: return@forEach
                attachment.type = classifyFile(mimetype)
            }
        }

    }


    private fun onSuccess(response: DfmApiResponse) {
        // A response of any other type is ignored, so perksView receives no callback at all.
        val data = response as? PerkResponse ?: return
        var result = data.perks

        // Sorted latest first by creationDate, then copied into a mutable list for the view.
        result = result.sortedByDescending { it.creationDate() }
        perksView?.onLoadCompleted(result.toMutableList())

    }

    override fun deleteNotice(uuid: String, successCallback: () -> Unit, errorCallback: () -> Unit) {
        // With no token neither callback runs.
        val apiToken = ProfileUtil.getProfile()?.loginToken ?: return

        NoticeAndPostRoutes.deleteNotice(
            coroutineScope = view.lifecycleScope,
            uuid = uuid,
            token = apiToken,
            success = { successCallback();view.onDeleted(uuid) },
            error = {
                errorCallback()
            }
        )
    }

    override fun addNoticeReaction(emojiUnicode: String, noticeUuid: String) {
        ProfileUtil.getProfile()?.loginToken?.let {
            NoticeAndPostRoutes.addNoticePostReaction(
                coroutineScope = view.lifecycleScope,
                token = it,
                noticeUuid = noticeUuid,
                emojiUnicode = emojiUnicode,
                success = {
                    val result = it as NoticeboardAddOrRemoveReactionResponse
                    view.onNoticeReactionAddedOrRemoved(result.notice)
                },
                error = makeErrorHandler("addNoticeReaction") {
                    // true marks the failure as an add; deleteNoticeReaction passes false.
                    view.onNoticeReactionAddOrRemoveFailed(true)
                }
            )
        }
    }

    override fun deleteNoticeReaction(noticeUuid: String) {
        ProfileUtil.getProfile()?.loginToken?.let {
            NoticeAndPostRoutes.deleteNoticePostReaction(
                coroutineScope = view.lifecycleScope,
                token = it,
                noticeUuid = noticeUuid,
                success = {
                    val result = it as NoticeboardAddOrRemoveReactionResponse
                    view.onNoticeReactionAddedOrRemoved(result.notice)
                },
                error = makeErrorHandler("deleteNoticeReaction") {
                    view.onNoticeReactionAddOrRemoveFailed(false)
                }
            )
        }
    }

    private fun onNoticesFetched(notices: List<Notice>) {

        // Keeps only company-posted notices, whichever board route supplied them.
        val filteredNotices = notices.filter { it.posterType == PosterType.company }

        // Cleared before notifying the view, so a fetch started from the view callback is not
        // rejected.
        setLoading(false)

        view.onNoticesFetched(filteredNotices)
    }

    private fun onNoticesFetchFailed(error: DfmErrorResponse) {
        setLoading(false)
        view.onFetchNoticesError(error)
    }

}
