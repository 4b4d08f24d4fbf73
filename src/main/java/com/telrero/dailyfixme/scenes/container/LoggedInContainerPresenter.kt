/*
 * Declares the calls a presenter for the logged-in container offers beyond ContainerPresenter,
 * covering surveys, chat room summaries, company details and leadership; only isChatsFetched
 * returns a value.
 */
package com.telrero.dailyfixme.scenes.container

import org.gallarel.android.sdk.api.session.room.model.RoomSummary

interface LoggedInContainerPresenter : ContainerPresenter {
    fun checkForAvailableSurvey()

    fun checkForUpdatedChatLists(roomSummaries: List<RoomSummary>)

    fun fetchCompanyDetails(companyId: String)

    fun fetchLeadership(companyId: String)

    fun isBusinessDirectoryAllowed()

    fun isChatsFetched(): Boolean

    fun loadSurveyByNotification()

    fun startRoomSummaries()
}
