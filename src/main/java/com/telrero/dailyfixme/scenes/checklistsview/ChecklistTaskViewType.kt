/*
 * Modes in which a checklist task list can be shown, such as detail or template views.
 */
package com.telrero.dailyfixme.scenes.checklistsview

enum class ChecklistTaskViewType {
    MAIN_LIST,
    DETAIL_VIEW,
    ADD_EDIT_VIEW,
    VIEW_TEMPLATE,
    VIEW_TEMPLATE_LIST
}
