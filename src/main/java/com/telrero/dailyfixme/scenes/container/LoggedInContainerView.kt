/*
 * Declares the callbacks a logged-in container screen must handle, on top of everything in DfmView
 * and SplashScreenView. Chats and leadership lists each get a paired success and error callback
 * carrying either the response or a DfmErrorResponse. Surveys come through two callbacks, one
 * named for notifications, and business-directory permission and per-profile unread counts have
 * one callback each.
 */
package com.telrero.dailyfixme.scenes.container

import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.AddLeaderShipResponse
import com.telrero.dailyfixme.api.responses.AllChats
import com.telrero.dailyfixme.models.Survey
import com.telrero.dailyfixme.scenes.DfmView
import com.telrero.dailyfixme.scenes.splashscreen.SplashScreenView

interface LoggedInContainerView : DfmView, SplashScreenView {
    fun loadSurveyAvailableByNotification(surveyModel: Survey)

    fun notifyBusinessDirectory(allowed: Boolean)

    fun onAllChatsFetched(allChats: AllChats)

    fun onAllProfileUnreadsUpdated(unreads: Map<Int, Int>)

    fun onChatsFetchError(errorResponse: DfmErrorResponse)

    fun onLeadershipListFetchError(errorResponse: DfmErrorResponse)

    fun onLeadershipListFetchSuccess(leaderShipResponse: AddLeaderShipResponse)

    fun onSurveyAvailable(surveyModel: Survey)
}
