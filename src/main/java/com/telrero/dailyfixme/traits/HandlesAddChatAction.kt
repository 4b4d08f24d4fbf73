/*
 * Row callbacks for changing the selected chat participants and opening an employee's details.
 */
package com.telrero.dailyfixme.traits

import com.telrero.dailyfixme.models.EmployeeDetails

interface HandlesAddChatAction {
    fun onSelectionsChanged(selected: Boolean, employeeDetails: EmployeeDetails)
    fun viewUserDetails(manager: EmployeeDetails)
}
