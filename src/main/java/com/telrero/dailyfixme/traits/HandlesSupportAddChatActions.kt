/*
 * Callback a host implements to open a support chat with an employee.
 */
package com.telrero.dailyfixme.traits

import com.telrero.dailyfixme.models.LeadershipEmployee

interface HandlesSupportAddChatActions {
    fun chatSupport(employee: LeadershipEmployee)
}
