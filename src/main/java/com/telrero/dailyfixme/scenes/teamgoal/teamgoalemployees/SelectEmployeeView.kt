/*
 * Callbacks the employee picker receives from its presenter: the loaded employees, a load failure,
 * and changes to the loading state.
 */
package com.telrero.dailyfixme.scenes.teamgoal.teamgoalemployees

import com.telrero.dailyfixme.models.TeamEmployeesResponse
import com.telrero.dailyfixme.scenes.DfmView

interface SelectEmployeeView : DfmView {
    fun getEmployeesSuccess(success: TeamEmployeesResponse)

    fun getEmployeesFailed()

    fun updateLoadingState(loading: Boolean)
}
