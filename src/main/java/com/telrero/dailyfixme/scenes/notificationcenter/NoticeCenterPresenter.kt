/*
 * Loads and saves notice center settings through NoticeCenterRoutes and passes each result back to
 * the view. One requestRunning flag is shared by both requests, so neither can start while the
 * other is in flight, and every completion callback clears it first. Results reach the view only
 * while it is a Fragment that is not detached. A load shows the data or reports failure. An update
 * calls onSave or reports failure. An error turns loading off and reports failure only for a load.
 */
package com.telrero.dailyfixme.scenes.notificationcenter

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.responses.NoticeCenterRequest
import com.telrero.dailyfixme.api.responses.NotificationCenterResponse
import com.telrero.dailyfixme.api.responses.SimpleResponse
import com.telrero.dailyfixme.api.routes.NoticeCenterRoutes
import com.telrero.dailyfixme.scenes.PresenterAbstract

class NoticeCenterPresenter(private val view: NoticeCenterView) : PresenterAbstract(view), NoticeCenterPresenterImpl {
    /**
     * Set before each request starts and cleared at the start of every callback, so it is reset
     * even when the view is detached and the result is dropped.
     */
    private var requestRunning: Boolean = false
    override fun getNoticeCenterData() {
        // A second call while a load or an update is running is ignored without any notice to the
        // view.
        if (requestRunning)
            return
        view.updateLoadingState(true)
        requestRunning = true
        // The error handler passes true, so a failed load reports failure to the view as well as
        // turning loading off.
        NoticeCenterRoutes.getNoticeCenter(view.lifecycleScope, ::onSuccess, makeErrorHandler("getNotificationCenter") { onFailed(true) })
    }

    private fun onSuccess(response: DfmApiResponse) {
        requestRunning = false
        // A response of any other type becomes null and takes the failure branch.
        val nfcenterResponse = response as? NotificationCenterResponse?
        if (view is Fragment?) {
            val fragment = view as Fragment?
            if (fragment?.isDetached == false) {
                if (nfcenterResponse == null) {
                    view.onNoticeCenterFailed()
                } else {
                    view.updateLoadingState(false)
                    view.onNoticeCenterCompleted(nfcenterResponse)
                }
            }
        }
    }

    private fun onUpdateSuccess(response: DfmApiResponse) {
        requestRunning = false
        val uploadResponse = response as? SimpleResponse?
        if (view is Fragment?) {
            val fragment = view as Fragment?
            if (fragment?.isDetached == false) {
                // A rejected or mistyped update reports failure and does not reach onSave.
                view.updateLoadingState(false)
                if (uploadResponse == null || uploadResponse.isSuccess == false) {
                    view.onNoticeCenterFailed()
                } else {
                    view.onSave()
                }
            }
        }
    }

    /**
     * isGetRequest is true for a load and false for an update; update errors only turn loading
     * off.
     */
    private fun onFailed(isGetRequest: Boolean) {
        requestRunning = false
        if (view is Fragment) {
            val fragment = view as Fragment
            if (fragment?.isDetached == false) {
                view.updateLoadingState(false)
                if (isGetRequest)
                    view.onNoticeCenterFailed()
            }
        }
    }

    override fun updateNoticeCenter(noticeCenterRequest: NoticeCenterRequest) {
        if (requestRunning)
            return
        // The flag is set before the route is called, so a repeated call is ignored until a
        // callback clears it.
        requestRunning = true
        view.updateLoadingState(true)
        NoticeCenterRoutes.updateNoticeCenter(view.lifecycleScope, noticeCenterRequest, ::onUpdateSuccess, makeErrorHandler("updateNotificationCenter") { onFailed(false) })
    }

    override fun onCreate() {
    }

    override fun onDestroy() {
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

}
