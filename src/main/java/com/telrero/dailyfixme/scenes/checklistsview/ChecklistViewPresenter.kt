/*
 * Contract that the checklist screen calls to start checklist requests and attachment downloads.
 * Outcomes come back later through the ChecklistViewView callbacks, not as return values.
 */
package com.telrero.dailyfixme.scenes.checklistsview

import android.content.Context

import com.telrero.dailyfixme.models.ChecklistSetCompletionPayload
import com.telrero.dailyfixme.models.MediaAttachment
import com.telrero.dailyfixme.scenes.Presenter

interface ChecklistViewPresenter: Presenter {
    fun fetchChecklist(checklistUuid: String)
    fun deleteChecklist(checklistUuid: String)

    fun setAssignedItemToComplete(checklistUuid: String, payload: ChecklistSetCompletionPayload)

    fun updateChecklistReminder(checklistUuid: String, interval: Int, reminderTime: String, enabled: Boolean)

    fun downloadAttachment(context: Context, attachment: MediaAttachment)

}
