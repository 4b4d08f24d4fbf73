/*
 * Carries out chat profile requests and reports each outcome back through the ChatProfileView
 * callbacks. The URL-generation and profile-update calls do nothing when there is no stored
 * profile or login token. Otherwise they hand ChatRoutes the view's lifecycle scope and the view's
 * success callback. Uploads need the view to be a Fragment attached to an activity, and they
 * stream progress, success and failure back to the view.
 */
package com.telrero.dailyfixme.scenes.chatprofile

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.telrero.dailyfixme.api.S3Uploader
import com.telrero.dailyfixme.api.routes.ChatRoutes
import com.telrero.dailyfixme.scenes.PresenterAbstract
import com.telrero.dailyfixme.utils.ProfileUtil

class ChatProfilePresenterImpl(
    private val view: ChatProfileView
) : PresenterAbstract(view), ChatProfilePresenter {

    override fun getGeneratePhotoUrl(extension: String) {
        val loginToken = ProfileUtil.getProfile()?.loginToken ?: return
        ChatRoutes.getGeneratedUrl(
            view.lifecycleScope,
            loginToken,
            extension,
            view::onGenerateSuccess,
            makeErrorHandler(ChatProfilePresenterImpl::class.java.name) { err -> view.onGenerateError(err) }
        )
    }

    override fun updateProfile(profileUpdateDictString: String?) {
        val loginToken = ProfileUtil.getProfile()?.loginToken ?: return
        ChatRoutes.putUpdateProfile(
            view.lifecycleScope,
            loginToken,
            profileUpdateDictString,
            view::onUpdateProfileSuccess,
            makeErrorHandler(ChatProfilePresenterImpl::class.java.name) { err -> view.onGenerateError(err) }
        )
    }

    override fun uploadMediaFile(uploadUrl: String, attachmentUri: Uri) {
        val activity = (view as? Fragment)?.activity ?: return
        // The stored URL is the upload URL without its query string
        val queryIndex = uploadUrl.indexOf('?')
        val urlToSave = if (queryIndex > 0) uploadUrl.substring(0, queryIndex) else uploadUrl
        // The start is announced before the uploader is created, so the view can show progress
        // from the first update.
        view.onMediaUploadStarted()
        val uploader = S3Uploader()
        // The full URL, query included, is what the upload uses; only the success path receives
        // the stripped URL.
        uploader.uploadFromFullUrl(activity, uploadUrl, attachmentUri,
            { progress -> view.onMediaUploadProgressUpdate(progress) },
            { onUploadSucceeded(urlToSave) },
            ::onUploadFailed)
    }

    private fun onUploadSucceeded(url: String) {
        view.onMediaUploadCompleted(url)
    }

    private fun onUploadFailed(error: String) {
        view.onMediaUploadFailed(error)
    }
}
