/*
 * Two filter states for the checklist screen: active or completed.
 */
package com.telrero.dailyfixme.scenes.checklists

enum class ChecklistViewFilter {
    ACTIVE,
    COMPLETED
}
