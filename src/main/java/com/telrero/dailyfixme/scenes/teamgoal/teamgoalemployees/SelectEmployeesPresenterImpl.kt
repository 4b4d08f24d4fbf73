/*
 * The single operation the employee picker calls to start loading team employees.
 */
package com.telrero.dailyfixme.scenes.teamgoal.teamgoalemployees

interface SelectEmployeesPresenterImpl {

    fun getTeamGoalEmployees()
}
