package com.telrero.dailyfixme.scenes.checklistsaddmembers

/**
 * Checklist team members presenter abstraction interface.
 */
interface ChecklistTeamMembersPresenter
{
    // Results are delivered through ChecklistTeamMembersView.onUsersFetched.
    fun getChecklistUsers()
}
