/*
 * Callbacks the presenter drives: loading on and off, loaded data, failure of either request, and
 * a successful save.
 */
package com.telrero.dailyfixme.scenes.notificationcenter

import com.telrero.dailyfixme.api.responses.NotificationCenterResponse
import com.telrero.dailyfixme.scenes.DfmView

interface NoticeCenterView: DfmView {
    fun onNoticeCenterCompleted(notificationCenterResponse: NotificationCenterResponse)
    fun onNoticeCenterFailed()
    fun onSave()
    fun updateLoadingState(isLoading: Boolean)
}
