/*
 * Callbacks that view a group member's details or request to leave the group chat.
 */
package com.telrero.dailyfixme.traits

import com.telrero.dailyfixme.models.EmployeeDetails

interface HandlesGroupChatActions {
    fun viewUserDetail(employeeDetails: EmployeeDetails)
    fun requestLeaveGroupChat()
}
