/*
 * Connects the body-and-mind subcategory screen to the network routes. Fetching subcategories
 * reads the stored profile's login token and passes the view's own handlers to the route, so
 * results go straight back to the view. Saving and deleting favourites choose a route from the
 * notice's poster type and, for dfm notices, from its category name, then report the outcome
 * through the caller's callbacks. Each request runs in the view's lifecycleScope, tying it to the
 * view's lifecycle.
 */
package com.telrero.dailyfixme.scenes.bodyandmindsubcategory

import androidx.lifecycle.lifecycleScope

import com.telrero.dailyfixme.api.routes.BodyAndMindRoutes
import com.telrero.dailyfixme.api.routes.NoticeAndPostRoutes
import com.telrero.dailyfixme.enums.PosterType
import com.telrero.dailyfixme.models.Notice
import com.telrero.dailyfixme.utils.Lg
import com.telrero.dailyfixme.utils.ProfileUtil

class BodyAndMindSubcategoryPresenterImpl(private val view: BodyAndMindSubcategoryView) :
    BodyAndMindSubcategoryPresenter {

    override fun fetchSubcategories(uuid: String) {
        // Loading is switched on before the profile checks below, so it is already on if either
        // early return is taken.
        view.toggleLoading(true)

        // Without a stored profile or a login token the method returns and no request is sent.
        val profile = ProfileUtil.getProfile() ?: return
        val token = profile.loginToken ?: return

        BodyAndMindRoutes.getSubCategories(view.lifecycleScope, token, uuid,
            view::onSubcategoriesFetched, view::onSubcategoriesFetchError)
    }

    override fun saveFavourite(
        notice: Notice,
        successCallback: () -> Unit,
        errorCallback: (() -> Unit)?
    ) {
        // Only funfact and dfm notices map to a route; deleteFavourite uses the same mapping.
        when (notice.posterType) {
            PosterType.funfact -> {
                NoticeAndPostRoutes.postFunFactFavourite(view.lifecycleScope, notice.uuid,
                {
                    successCallback()
                }, {
                    // errorCallback is optional; when it is null a failure is dropped.
                    errorCallback?.invoke()
                })
            }

            PosterType.dfm -> {
                // Null and "" both take the plain noticeboard route; any other category name takes
                // the categorised route.
                if (notice.categoryName.isNullOrEmpty()) {
                    NoticeAndPostRoutes.postNoticeboardPostFavourite(view.lifecycleScope, notice.uuid,
                    {
                        successCallback()
                    }, {
                        errorCallback?.invoke()
                    })
                } else {
                    NoticeAndPostRoutes.postNoticeboardCategorisedFavourite(view.lifecycleScope, notice.uuid,
                    {
                        successCallback()
                    }, {
                        errorCallback?.invoke()
                    })
                }
            }

            else -> {
                // Other poster types are only logged; neither callback runs.
                Lg.e("Cannot save favourite for post with poster type: ${notice.posterType}")
            }
        }
    }

    override fun deleteFavourite(
        notice: Notice,
        successCallback: () -> Unit,
        errorCallback: (() -> Unit)?
    ) {
        when (notice.posterType) {
            PosterType.funfact -> {
                NoticeAndPostRoutes.deleteFunFactFavourite(view.lifecycleScope, notice.uuid,
                {
                    successCallback()
                }, {
                    errorCallback?.invoke()
                })
            }

            PosterType.dfm -> {
                // Same split as in saveFavourite, so a favourite is removed through the same kind
                // of route that saved it.
                if (notice.categoryName.isNullOrEmpty()) {
                    NoticeAndPostRoutes.deleteNoticeboardPostFavourite(view.lifecycleScope, notice.uuid,
                    {
                        successCallback()
                    }, {
                        errorCallback?.invoke()
                    })
                } else {
                    NoticeAndPostRoutes.deleteNoticeboardCategorisedPostFavourite(view.lifecycleScope, notice.uuid,
                    {
                        successCallback()
                    }, {
                        errorCallback?.invoke()
                    })
                }
            }

            else -> {
                // As in saveFavourite, the caller gets no callback here.
                Lg.e("Cannot delete favourite for post with poster type: ${notice.posterType}")
            }
        }
    }
}
