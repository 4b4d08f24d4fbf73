/*
 * Presenter callbacks: a loading state before the users request, then the fetched response
 * (possibly null) or a fetch error.
 */
package com.telrero.dailyfixme.scenes.checklistsaddmembers

import com.telrero.dailyfixme.api.responses.ChecklistGetUsersResponse
import com.telrero.dailyfixme.scenes.DfmView

/**
 * Checklist team members view abstraction interface.
 */
interface ChecklistTeamMembersView : DfmView
{
    fun onUsersFetched(response: ChecklistGetUsersResponse?)

    fun onUserFetchError()

    fun onLoadingState()
}
