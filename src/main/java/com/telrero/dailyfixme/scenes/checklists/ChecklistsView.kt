/*
 * Callbacks the checklists fragment implements to show loading, fetched lists, fetch failures and
 * task-completion results.
 */
package com.telrero.dailyfixme.scenes.checklists

import com.telrero.dailyfixme.models.Checklist
import com.telrero.dailyfixme.scenes.DfmView

/**
 * View for the checklists scene.
 */
interface ChecklistsView : DfmView {
    /**
     * The fragment ignores a null list, so the screen stays as it was.
     */
    fun onChecklistFetched(checklists: List<Checklist>?)
    fun onTaskCompletionUpdated(checklistUuid: String, itemUuid: String, completed: Boolean)
    fun onFetchingData()
    fun onChecklistFetchFailed()
}
