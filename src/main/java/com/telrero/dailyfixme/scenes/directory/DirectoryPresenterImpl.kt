/*
 * Loads the business directory through DirectoryRoute in the view's lifecycle scope and reports
 * back to the view: sorted contacts on success, a retry button on failure.
 */
package com.telrero.dailyfixme.scenes.directory

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.responses.DirectoryResponse
import com.telrero.dailyfixme.api.routes.DirectoryRoute
import com.telrero.dailyfixme.scenes.PresenterAbstract

class DirectoryPresenterImpl(
    private val view: DirectoryView
): PresenterAbstract(view), DirectoryPresenter {
    /**
     * Blocks overlapping loads; it is set before the request and cleared first thing in both
     * onSuccess and onFail.
     */
    private var requestRunning = false

    override fun onResume() {}

    override fun onPause() {}

    override fun onCreate() {}

    override fun onDestroy() {}

    override fun loadDirectory() {
        if(requestRunning) return
        view.onLoadStart()
        requestRunning = true

        DirectoryRoute.getBusinessContact(
            view.lifecycleScope, ::onSuccess, makeErrorHandler("getBusinessDirectory") { onFail() }
        )
    }

    private fun onSuccess(response: DfmApiResponse) {
        requestRunning = false
        val data = response as? DirectoryResponse ?: return
        // Results reach the view only while it is a Fragment that is not detached.
        if(view is Fragment && !view.isDetached) {
            with(data.contacts) {
                // Sorts the contact list in place by title before handing it over.
                if(size > 1) sortBy { it.title }
                view.onCompleted(this)
            }
        }
    }

    private fun onFail() {
        requestRunning = false
        if(view is Fragment && !view.isDetached) view.showRetryButton()
    }
}
