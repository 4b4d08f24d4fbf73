/*
 * Keeps the team goal being created or edited, and the employees chosen for it, as LiveData that
 * screens can observe. updateAdapterItemToList merges a batch of employees into the selection,
 * clear empties it, and resetTeamGoal drops the goal.
 */
package com.telrero.dailyfixme.scenes.teamgoal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrero.dailyfixme.models.TeamGoal
import com.telrero.dailyfixme.models.TeamGoalEmployee

class CreateUpdateTeamViewModel : ViewModel() {

    private val selectedEmployeesLiveData =
        MutableLiveData<MutableList<TeamGoalEmployee>>()

    val selectedEmployees: LiveData<MutableList<TeamGoalEmployee>>
        get() = selectedEmployeesLiveData

    private val teamGoal = MutableLiveData<TeamGoal>()

    val getTeamGoal: MutableLiveData<TeamGoal>
        get() = teamGoal

    var selectedEmployeesUpdated: Boolean = false

    fun updateTeamGoal(teamGoalDetail: TeamGoal) {
        teamGoal.value = teamGoalDetail
    }

    /**
     * Adds each selected employee whose uuid is not yet in the list and removes each unselected
     * one that is, then reassigns the list so observers fire. Example: selection [A] with input [A
     * selected, B selected] gives [A, B], because A matches by uuid and is not added twice.
     */
    fun updateAdapterItemToList(teamEmployees: List<TeamGoalEmployee>) {
        // When a value exists, this is the same list object, so the edits apply in place before
        // the reassignment.
        val firstList = selectedEmployees.value ?: mutableListOf()
        teamEmployees.forEach { teamEmployee ->
            val contactExists = firstList.firstOrNull { it.employeeUuid == teamEmployee.employeeUuid }
            if (teamEmployee.isSelected && contactExists == null) {
                firstList.add(teamEmployee)
            } else if (!teamEmployee.isSelected && contactExists != null) {
                firstList.remove(teamEmployee)
            }
        }
        selectedEmployeesLiveData.value = firstList
    }

    fun clear() {
        // Empties the list in place without setting a value, so observers are not notified. The
        // selection is no longer one made in SelectEmployeeFragment, so the next edit loads the
        // goal's own members.
        selectedEmployeesLiveData.value?.clear()
        selectedEmployeesUpdated = false
    }

    fun resetTeamGoal() {
        teamGoal.value = null
    }
}
