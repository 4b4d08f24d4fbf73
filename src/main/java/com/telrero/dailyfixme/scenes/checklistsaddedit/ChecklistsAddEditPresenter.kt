/*
 * Actions the checklist add/edit screen asks of its presenter: picking files or images, and
 * creating or editing checklists.
 */
package com.telrero.dailyfixme.scenes.checklistsaddedit

import com.telrero.dailyfixme.models.ChecklistPayload
import com.telrero.dailyfixme.scenes.Presenter

interface ChecklistsAddEditPresenter : Presenter {
    fun pickAttachment()
    fun pickImage()
    fun createNewChecklist(checklistPayload: ChecklistPayload)
    fun editChecklist(checklistUuid: String, checklistPayload: ChecklistPayload)
}
