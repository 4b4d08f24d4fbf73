/*
 * Presenter contract for the notice center: load its data, or send an updated request.
 */
package com.telrero.dailyfixme.scenes.notificationcenter

import com.telrero.dailyfixme.api.responses.NoticeCenterRequest
import com.telrero.dailyfixme.scenes.Presenter

interface NoticeCenterPresenterImpl: Presenter {
    fun getNoticeCenterData()
    fun updateNoticeCenter(noticeCenterRequest: NoticeCenterRequest)
}
