/*
 * Callbacks for group editing that view a member's details or remove that member from the group.
 */
package com.telrero.dailyfixme.traits

import com.telrero.dailyfixme.models.EmployeeDetails

interface HandlesEditGroupChatActions {
    fun viewUserDetail(employeeDetails: EmployeeDetails)
    fun removeUserGroupChat(employeeDetails: EmployeeDetails)
}
