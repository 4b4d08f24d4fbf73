/*
 * Declares the requests the checklists scene makes: fetching active or completed checklists and
 * updating one task's completion.
 */
package com.telrero.dailyfixme.scenes.checklists

import com.telrero.dailyfixme.models.ChecklistSetCompletionPayload
import com.telrero.dailyfixme.scenes.Presenter

/**
 * Presenter for the checklists scene.
 */
interface ChecklistsPresenter : Presenter {

    fun fetchActiveChecklists()
    fun fetchCompletedChecklists()
    /**
     * The fragment calls this only after the user confirms the dialog.
     */
    fun setAssignedItemToComplete(checklistUuid: String, checklistTaskCompletion: ChecklistSetCompletionPayload)
}
