package com.telrero.dailyfixme.scenes.checklistsaddmembers

/**
 * The adapter sets isEmployee only for EMPLOYEE, never for CLIENT.
 */
enum class ChecklistMemberType
{
    EMPLOYEE,
    CLIENT
}
