/*
 * Presenter for the notice detail screen: it sends add and remove favourite requests to the server
 * and queues attachment downloads with the system download manager. The favourite methods pick one
 * of three route calls from the notice's poster type and, for dfm notices, from whether a category
 * name is set. Each request runs in the view's lifecycle scope and reports back only through the
 * callbacks the caller passes. The lifecycle hooks are empty, and isLoading is not changed in this
 * class.
 */
package com.telrero.dailyfixme.scenes.noticedetail

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment

import androidx.lifecycle.lifecycleScope

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.routes.NoticeAndPostRoutes
import com.telrero.dailyfixme.enums.PosterType
import com.telrero.dailyfixme.models.MediaAttachment
import com.telrero.dailyfixme.models.Notice
import com.telrero.dailyfixme.scenes.PresenterAbstract
import com.telrero.dailyfixme.traits.ChecklistTaskTraits
import com.telrero.dailyfixme.utils.Lg

/**
 * The view is kept so that every route call can use its lifecycle scope.
 */
class NoticeboardDetailPresenterImpl(private val view: NoticeboardDetailView) :
    PresenterAbstract(view), NoticeboardDetailPresenter, ChecklistTaskTraits {

    override var isLoading = false

    override fun onCreate() {

    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
    }

    override fun saveFavourite(
        notice: Notice,
        successCallback: () -> Unit,
        errorCallback: (() -> Unit)?
    ) {
        // Fun facts use their own favourite endpoint. Any poster type other than funfact and dfm
        // only logs an error, and neither callback runs, so the caller gets no reply.
        when (notice.posterType) {
            PosterType.funfact -> {
                NoticeAndPostRoutes.postFunFactFavourite(
                    view.lifecycleScope, notice.uuid,
                    {
                        successCallback()
                    },
                    {
                        // The error callback is optional, so a null one makes a failure silent.
                        errorCallback?.invoke()
                    }
                )
            }

            PosterType.dfm -> {
                // A null or empty categoryName picks the plain post route. A dfm notice with, for
                // example, categoryName "Safety" goes to the categorised route.
                if (notice.categoryName.isNullOrEmpty()) {
                    NoticeAndPostRoutes.postNoticeboardPostFavourite(
                        view.lifecycleScope, notice.uuid,
                        {
                            successCallback()
                        },
                        {
                            errorCallback?.invoke()
                        }
                    )
                } else {
                    NoticeAndPostRoutes.postNoticeboardCategorisedFavourite(
                        view.lifecycleScope, notice.uuid,
                        {
                            successCallback()
                        },
                        {
                            errorCallback?.invoke()
                        }
                    )
                }
            }

            else -> {
                Lg.e("Cannot save favourite for notice with poster type: ${notice.posterType}")
            }
        }
    }

    override fun deleteFavourite(
        notice: Notice,
        successCallback: () -> Unit,
        errorCallback: (() -> Unit)?
    ) {
        // The route choice mirrors saveFavourite, so a delete goes to the same kind of endpoint
        // that the matching save used.
        when (notice.posterType) {
            PosterType.funfact -> {
                NoticeAndPostRoutes.deleteFunFactFavourite(
                    view.lifecycleScope, notice.uuid,
                    {
                        successCallback()
                    },
                    {
                        errorCallback?.invoke()
                    }
                )
            }

            PosterType.dfm -> {
                if (notice.categoryName.isNullOrEmpty()) {
                    NoticeAndPostRoutes.deleteNoticeboardPostFavourite(
                        view.lifecycleScope, notice.uuid,
                        {
                            successCallback()
                        },
                        {
                            errorCallback?.invoke()
                        }
                    )
                } else {
                    NoticeAndPostRoutes.deleteNoticeboardCategorisedPostFavourite(
                        view.lifecycleScope, notice.uuid,
                        {
                            successCallback()
                        },
                        {
                            errorCallback?.invoke()
                        }
                    )
                }
            }

            else -> {
                // Unsupported poster types end here, and neither callback is invoked.
                Lg.e("Cannot delete favourite for notice with poster type: ${notice.posterType}")
            }
        }
    }

    /**
     * The request is queued and the method returns at once. Progress shows in a visible
     * notification, and the file lands in the public Downloads folder under the attachment's
     * filename. Metered and roaming networks are both allowed.
     */
    override fun downloadAttachment(context: Context, attachment: MediaAttachment) {
        // Use DownloadManager to download the attachment
        val request = DownloadManager.Request(Uri.parse(attachment.s3Url))
            .setTitle(attachment.filename)
            .setDescription(context.getString(R.string.downloading_attachment))
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
            .setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                attachment.filename
            )
            .setAllowedOverMetered(true)
            .setAllowedOverRoaming(true)

        // Set MIME type if possible
        val mimeType = getMimeTypeFromUrl ( attachment.s3Url)
        // When no MIME type is found, the request leaves it unset, and the type is left to the
        // download manager.
        if (mimeType != null) {
            request.setMimeType(mimeType)
        }

        val downloadManager =
            context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadManager.enqueue(request)
    }
}
