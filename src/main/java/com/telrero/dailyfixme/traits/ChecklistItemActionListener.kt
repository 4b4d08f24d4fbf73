/*
 * Callbacks that report a task's completion toggle or a checklist details request.
 */
package com.telrero.dailyfixme.traits

import com.telrero.dailyfixme.models.Checklist
import com.telrero.dailyfixme.models.Task

interface ChecklistItemActionListener {
    fun onTaskCompletionStatusChanged(checklistId: String, task: Task, isCompleted: Boolean)
    fun onViewDetails(checklist: Checklist)
}
