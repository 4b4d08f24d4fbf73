/*
 * Holds a team goal's text, reward, notification schedule, date range and employee uuids as
 * mutable, Java-serializable data.
 */
package com.telrero.dailyfixme.models

import java.io.Serializable

/**
 * Dates and times are plain strings, and nothing here checks their format.
 */
data class NewTeamGoal (
    var title: String,
    var description: String,
    var reward: String,
    var notificationDay: String,
    var notificationTime: String,
    var notificationEnabled: Boolean,
    var startDate: String,
    var finishDate: String,
    var teamGoalEmployeeUuids: MutableList<String>
) : Serializable {
    // Not serialized and not part of equals/hashCode/toString
    @Transient var uuid: String? = null
}
