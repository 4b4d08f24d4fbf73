/*
 * Maps each checklist priority to a display label, a label exchanged with the server, and two
 * color resource ids, and converts either label back to a priority. Both lookups fall back to
 * NO_PRIORITY, so an unknown or null label never fails.
 */
package com.telrero.dailyfixme.enums

import com.telrero.dailyfixme.R

enum class ChecklistPriority(
    val uiLabel: String,
    val serverLabel: String,
    val colorHighlight: Int,
    val colorBackground: Int
) {
    HIGH(
        uiLabel = "High",
        serverLabel = "high",
        colorHighlight = R.color.checklist_priority_high_icon_color,
        colorBackground = R.color.checklist_priority_high_background_color
    ),
    MEDIUM(
        uiLabel = "Medium",
        serverLabel = "medium",
        colorHighlight = R.color.checklist_priority_medium_icon_color,
        colorBackground = R.color.checklist_priority_medium_background_color
    ),
    LOW(
        uiLabel = "Low",
        serverLabel = "low",
        colorHighlight = R.color.checklist_priority_low_icon_color,
        colorBackground = R.color.checklist_priority_low_background_color

    ),
    NO_PRIORITY(
        uiLabel = "No Priority",
        serverLabel = "none",
        colorHighlight = R.color.checklist_priority_nil_icon_color,
        colorBackground = R.color.checklist_priority_nil_background_color
    );

    companion object {
        /**
         * Matching is exact and case-sensitive, so "high" gives NO_PRIORITY here and maps to HIGH
         * only through the server-label lookup.
         */
        fun getPriorityFromUiLabel(label: String?): ChecklistPriority {
            return entries.firstOrNull { it.uiLabel == label } ?: NO_PRIORITY
        }

        fun getPriorityFromServerLabel(label: String?): ChecklistPriority {
            return entries.firstOrNull { it.serverLabel == label } ?: NO_PRIORITY
        }
    }
}
