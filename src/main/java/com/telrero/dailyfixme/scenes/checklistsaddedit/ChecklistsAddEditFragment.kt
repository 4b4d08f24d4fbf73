package com.telrero.dailyfixme.scenes.checklistsaddedit

/**
 * Argument keys, private to this file.
 */
private const val CHECKLIST_TEMPLATE_PATH = "checklistTemplatePath"
private const val IS_EDIT = "isEdit"
