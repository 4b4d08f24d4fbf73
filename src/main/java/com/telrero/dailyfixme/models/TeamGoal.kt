/*
 * A Moshi-serializable team goal record that also works out progress figures from its
 * teamGoalEmployees list. Each derived value (counts, latest completion date, percentage, per-user
 * status) is recomputed from that list on every call, so updateEmployeeCompletedStatus changes
 * them at once. An entry counts as completed when its completedAt is neither null nor empty. Each
 * @JvmName property forwards to its matching get function.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Every property reads the JSON key of the same name, except isTeamCompleted, which reads
 * "isTeamGoalCompleted"; the defaults stand in for keys missing from the payload.
 */
@JsonClass(generateAdapter = true)
@Keep
data class TeamGoal(
    @Json(name = "uuid")
    var uuid: String = "",

    @Json(name = "employeeUuid")
    var employeeUuid: String = "",

    @Json(name = "title")
    var title: String = "",

    @Json(name = "description")
    var description: String = "",

    @Json(name = "reward")
    var reward: String = "",

    @Json(name = "teamNotificationDay")
    var teamNotificationDay: String = "",

    @Json(name = "teamNotificationTime")
    var teamNotificationTime: String = "",

    @Json(name = "teamNotificationEnabled")
    var teamNotificationEnabled: Boolean = false,

    @Json(name = "personalNotificationDay")
    var personalNotificationDay: String = "",

    @Json(name = "personalNotificationTime")
    var personalNotificationTime: String = "",

    @Json(name = "personalNotificationEnabled")
    var personalNotificationEnabled: Boolean = false,

    @Json(name = "startDate")
    var startDate: String = "",

    @Json(name = "finishDate")
    var finishDate: String = "",

    @Json(name = "createdAt")
    var createdAt: String = "",

    @Json(name = "deletedAt")
    var deletedAt: String? = null,

    @Json(name = "isTeamGoalCompleted")
    var isTeamCompleted: Boolean = false,

    @Json(name = "teamGoalEmployees")
    var teamGoalEmployees: MutableList<TeamGoalEmployee> = mutableListOf(),

    @Json(name = "createdBy")
    var createdBy : String = ""

) : Serializable {


    fun extractTeamGoalEmployeeUuids(): MutableList<String> {

        val teamGoalEmployeeUuids = teamGoalEmployees.map {
            it.employeeUuid
        }

        return teamGoalEmployeeUuids.toMutableList()
    }

    fun getEmployeeInProgress(): Int {

        // Null or empty completedAt means in progress, so this count plus
        // getEmployeesStatusCompleted always equals the list size.
        val data = teamGoalEmployees.filter { it.completedAt.isNullOrEmpty()}

        return data.size
    }
    val employeeInProgress: Int @JvmName("employeeInProgressValue") get() = getEmployeeInProgress()

    fun getEmployeesStatusCompleted(): Int {

        val data = teamGoalEmployees.filter { it.completedAt.isNullOrEmpty().not()}

        return data.size
    }
    val employeesStatusCompleted: Int @JvmName("employeesStatusCompletedValue") get() = getEmployeesStatusCompleted()

    fun getTeamGoalCompletedDate(): String? {
        // date format for parsing and formatting the dates
        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        // find the team member with the most recent completion date
        val latestCompletedEmployee = teamGoalEmployees
            .filter { !it.completedAt.isNullOrEmpty() }
            .maxByOrNull { inputFormat.parse(it.completedAt!!) }

        // return the formatted date or null if no employee has completed the goal
        return latestCompletedEmployee?.completedAt?.let {
            // Re-parses the winning string, then drops the time so only the yyyy-MM-dd part is
            // returned.
            val parsedDate = inputFormat.parse(it)
            parsedDate?.let { date -> outputFormat.format(date) }
        }
    }
    val teamGoalCompletedDate: String? @JvmName("teamGoalCompletedDateValue") get() = getTeamGoalCompletedDate()

    fun getTeamGoalCompletionPercentage(): Int {
        return calculateCompletionPercentage(teamGoalEmployees)
    }
    val teamGoalCompletionPercentage: Int @JvmName("teamGoalCompletionPercentageValue") get() = getTeamGoalCompletionPercentage()

    fun isCurrentUserComplete(uuid: String): Boolean {
        // Returns false for both an empty list and a uuid that no entry carries.
        if (teamGoalEmployees.isEmpty()) return false

        // find the team member by UUID
        val employee = teamGoalEmployees.find { it.employeeUuid == uuid } ?: return false

        // check if the user has completed the goal
        return !employee.completedAt.isNullOrEmpty()
    }

    companion object {
        // function to calculate the percentage of team members who have completed the goal
        fun calculateCompletionPercentage(teamGoalEmployees: List<TeamGoalEmployee>): Int {
            val totalEmployees = teamGoalEmployees.size
            if (totalEmployees == 0) return 0

            // count employees who have completed the goal
            val completedEmployee = teamGoalEmployees.count { !it.completedAt.isNullOrEmpty() }

            // Truncates rather than rounds, for example 2 completed of 3 gives 66.66, which
            // becomes 66; the size check above makes an empty list return 0.
            return ((completedEmployee.toDouble() / totalEmployees) * 100).toInt()
        }
    }

    /**
     * Toggles one entry: a completed one is cleared to null, otherwise it is stamped with the
     * current time in the same pattern getTeamGoalCompletedDate parses. An unknown uuid leaves
     * employee null, so the safe calls change nothing.
     */
    fun updateEmployeeCompletedStatus(uuid: String) {
        if(teamGoalEmployees.isNotEmpty()){
            val employee = teamGoalEmployees.find { it.employeeUuid == uuid }
            if (!employee?.completedAt.isNullOrEmpty()) {
                employee?.completedAt = null
            } else {
                employee?.completedAt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
            }
        }
    }
}
