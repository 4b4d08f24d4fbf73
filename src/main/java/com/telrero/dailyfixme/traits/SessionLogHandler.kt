/*
 * Times app sessions and uploads them. The implementer holds `start`, which `startSession` sets.
 * `finishSession` turns the elapsed time into a `Session`, appends it to a list kept in shared
 * preferences, and then, if the profile has a login token, sends every stored session through
 * `ReportingRoutes`. That includes sessions left over from earlier failed sends. A successful send
 * removes its session from storage. A failure cancels the collected jobs, and the session is
 * dropped only when the failure value is 400.
 */
package com.telrero.dailyfixme.traits

import com.telrero.dailyfixme.api.routes.ReportingRoutes
import com.telrero.dailyfixme.models.Session
import com.telrero.dailyfixme.utils.DateUtil
import com.telrero.dailyfixme.utils.Lg
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.SharedPrefUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job

/* Log sessions as ArrayList<Session> */
private const val SAVE_KEY = "SessionLogs"

interface SessionLogHandler {
    /**
     * Null until `startSession` is called. `finishSession` does not clear it.
     */
    var start: Long?

    fun startSession(time: Long) {
        start = time
    }

    fun finishSession(timestamp: Long) {
        // Skips the call when there is no start or the duration would be zero or negative.
        if (start == null || start!! >= timestamp) {
            return
        }
        
        // This non-null local shadows the property for the rest of the method.
        val start: Long = start!!
        val sessions = fetchStoredSessions()
        val startTimeIso8601 = DateUtil.dateToIso8601String(start, false, true)
        if (startTimeIso8601 == null) {
            return
        }
        sessions.add(
            Session(
                startTimeIso8601,
                ((timestamp - start).toInt() / 1000)
            )
        )

        // Saved before any upload, so a send that fails or never finishes leaves the session for
        // the next `finishSession`.
        saveSessionsToStorage(sessions)

        ProfileUtil.profile?.loginToken?.let {
            val jobs = ArrayList<Job>()

            sessions.forEach { session ->
                jobs.add(
                    ReportingRoutes.sendAppSessionLog(GlobalScope, it, session,
                        onSuccessful = {
                            removeSession(session.startTime)
                        },
                        onFailure = {
                            cancelRunningTasks(jobs)

                            if (it == 400) {
                                // Status 400 drops the session; any other failure keeps it stored
                                // for a retry.
                                removeSession(session.startTime)
                            }
                        })
                )
            }
        }
    }

    private fun fetchStoredSessions(): ArrayList<Session> {
        return SharedPrefUtil.loadObjectList(SAVE_KEY, Session::class.java) ?: ArrayList()
    }

    private fun saveSessionsToStorage(sessions: ArrayList<Session>) {
        SharedPrefUtil.saveObjectList(sessions, Session::class.java, SAVE_KEY)
    }

    /**
     * Re-reads storage on each removal, so removals from separate callbacks work on the latest
     * saved list. Sessions are matched by their start-time string.
     */
    private fun removeSession(startTime: String) {
        val sessions = fetchStoredSessions()
        sessions.removeAll { it.startTime == startTime }
        saveSessionsToStorage(sessions)
    }

    /**
     * Cancels only the jobs in the list at the moment of the failure.
     */
    private fun cancelRunningTasks(tasks: List<Job>) {
        Lg.e("Failed to send session log to DFM API!")
        for (job in tasks) {
            job.cancel()
        }
    }
}
