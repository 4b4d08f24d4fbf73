/*
 * Lets list rows ask the host for a person's member type and report when that person is selected
 * or unselected.
 */
package com.telrero.dailyfixme.traits

import com.telrero.dailyfixme.models.ChecklistUser
import com.telrero.dailyfixme.scenes.checklistsaddmembers.ChecklistMemberType

interface ChecklistTeamMemberActionListener {
    fun onGetPersonMemberType(person: ChecklistUser): ChecklistMemberType

    fun onPersonSelected(person: ChecklistUser)
    fun onPersonUnselected(person: ChecklistUser)
}
