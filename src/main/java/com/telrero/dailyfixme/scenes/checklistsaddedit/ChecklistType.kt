/*
 * Maps checklist kinds to and from their screen text and server value. Both lookups ignore case
 * and fall back to TEAM when nothing matches, e.g. "PERSONAL" gives PERSONAL and "group" gives
 * TEAM.
 */
package com.telrero.dailyfixme.scenes.checklistsaddedit

enum class ChecklistType(
    val uiLabel: String,
    val serverLabel: String,
) {
    PERSONAL(
        uiLabel = "Personal",
        serverLabel = "personal"
    ),
    TEAM(
        uiLabel = "Add Team Members",
        serverLabel = "team"
    );

    companion object {
        fun getChecklistTypeFromServerLabel(input: String): ChecklistType =
            entries.find { it.serverLabel.equals(input, true) } ?: TEAM

        fun getChecklistTypeFromUiLabel(input: String): ChecklistType =
            entries.find { it.uiLabel.equals(input, true) } ?: TEAM
    }
}
