/*
 * Sends a save or delete request for a notice's favourite to one of three route families. The
 * route is chosen by the notice's poster type and, for dfm notices, by whether a category name is
 * set. Every request is launched in the view's lifecycleScope. The success and error lambdas are
 * forwarded unchanged, and a null errorCallback is skipped. Poster types other than funfact and
 * dfm only log an error.
 */
package com.telrero.dailyfixme.scenes.bodyandmindposts

import androidx.lifecycle.lifecycleScope

import com.telrero.dailyfixme.api.routes.NoticeAndPostRoutes
import com.telrero.dailyfixme.enums.PosterType
import com.telrero.dailyfixme.models.Notice
import com.telrero.dailyfixme.utils.Lg

class BodyAndMindPostsPresenterImpl(private val view: BodyAndMindPostsView) : BodyAndMindPostsPresenter {
    /**
     * Only the notice's uuid is sent. The poster type and category name are used solely to pick
     * which route receives it.
     */
    override fun saveFavourite(
        notice: Notice,
        successCallback: () -> Unit,
        errorCallback: (() -> Unit)?
    ) {
        when(notice.posterType) {
            PosterType.funfact -> {
                NoticeAndPostRoutes.postFunFactFavourite(
                    view.lifecycleScope,
                    notice.uuid,
                    { successCallback() },
                    { errorCallback?.invoke() })
            }
            PosterType.dfm -> {
                // A null or empty categoryName selects the plain noticeboard route. Any non-empty
                // name, whatever its value, selects the categorised route.
                if (notice.categoryName.isNullOrEmpty()) {
                    NoticeAndPostRoutes.postNoticeboardPostFavourite(
                        view.lifecycleScope,
                        notice.uuid,
                        { successCallback() },
                        { errorCallback?.invoke() })
                } else {
                    NoticeAndPostRoutes.postNoticeboardCategorisedFavourite(
                        view.lifecycleScope,
                        notice.uuid,
                        { successCallback() },
                        { errorCallback?.invoke() })
                }
            }
            else -> {
                // Neither callback is invoked on this path, so a caller waiting on success or
                // error gets no signal for these poster types.
                Lg.e("Cannot save favourite for notice with poster type: ${notice.posterType}")
            }
        }
    }

    /**
     * Uses the same branching as saveFavourite, but calls the delete route of each family.
     */
    override fun deleteFavourite(
        notice: Notice,
        successCallback: () -> Unit,
        errorCallback: (() -> Unit)?
    ) {
        when(notice.posterType) {
            PosterType.funfact -> {
                NoticeAndPostRoutes.deleteFunFactFavourite(
                    view.lifecycleScope,
                    notice.uuid,
                    { successCallback() },
                    { errorCallback?.invoke() })
            }
            PosterType.dfm -> {
                // This check must match the one in saveFavourite, or a favourite saved through one
                // route would be deleted through the other.
                if (notice.categoryName.isNullOrEmpty()) {
                    NoticeAndPostRoutes.deleteNoticeboardPostFavourite(
                        view.lifecycleScope,
                        notice.uuid,
                        { successCallback() },
                        { errorCallback?.invoke() })
                } else {
                    NoticeAndPostRoutes.deleteNoticeboardCategorisedPostFavourite(
                        view.lifecycleScope,
                        notice.uuid,
                        { successCallback() },
                        { errorCallback?.invoke() })
                }
            }
            else -> {
                Lg.e("Cannot delete favourite for notice with poster type: ${notice.posterType}")
            }
        }
    }
}
