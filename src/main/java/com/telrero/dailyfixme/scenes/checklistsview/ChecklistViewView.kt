/*
 * Callbacks that the presenter makes into the checklist screen. onLoadingData comes before slow
 * requests, followed by one success or failure callback per request, which carries the ids and
 * values the screen needs to update itself.
 */
package com.telrero.dailyfixme.scenes.checklistsview

import com.telrero.dailyfixme.models.Checklist
import com.telrero.dailyfixme.models.ChecklistUpdateReminderPayload
import com.telrero.dailyfixme.scenes.DfmView

interface ChecklistViewView: DfmView {

    fun onChecklistDeleted(checklistUuid: String)

    fun onChecklistDeletedFailed()

    fun onChecklistFetched(checklist: Checklist)

    fun onChecklistFetchedFailed(checklistUuid: String)

    fun onChecklistReminderUpdated(checklistUuid: String, payload: ChecklistUpdateReminderPayload)

    fun onTaskCompletionUpdated(checklistUuid: String, itemUuid: String, isComplete: Boolean)

    fun onLoadingData()
}
