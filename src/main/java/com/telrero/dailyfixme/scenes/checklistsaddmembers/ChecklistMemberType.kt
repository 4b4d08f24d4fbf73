package com.telrero.dailyfixme.scenes.checklistsaddmembers

/**
 * The adapter sets alternateUser only for EMPLOYEE, never for CLIENT.
 */
enum class ChecklistMemberType
{
    EMPLOYEE,
    CLIENT
}
