package com.telrero.dailyfixme.scenes.checklistsview

/**
 * Key name for the checklist template path.
 */
private const val CHECKLIST_TEMPLATE_PATH = "checklistTemplatePath"
