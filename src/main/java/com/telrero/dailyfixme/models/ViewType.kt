/*
 * Two row kinds: a priority header and a task's details.
 */
package com.telrero.dailyfixme.models

enum class ViewType {
    PRIORITY_HEADER,
    TASK_DETAILS
}
