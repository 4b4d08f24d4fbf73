/*
 * Template navigation paths, each paired with an integer stack value.
 */
package com.telrero.dailyfixme.scenes.checkliststemplates

enum class ChecklistTemplatePath(val stack: Int) {
    NEW_CHECKLIST_ROOT(1),
    VIEW_CHECKLIST(2),
    VIEW_ALL_CHECKLIST(2),
    VIEW_ALL_VIEW_CHECKLIST(3);
}
