package com.telrero.dailyfixme.scenes.checklistsaddmembers

/**
 * The same key strings must be used wherever these values are stored and read.
 */
private const val CHECKLIST_TASK = "checklistTask"
private const val CHECKLIST_TASK_INDEX = "checklistTaskIndex"
