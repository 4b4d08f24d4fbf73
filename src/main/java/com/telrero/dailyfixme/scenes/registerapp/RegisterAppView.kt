/*
 * Callbacks the registration screen receives: schedule load success with its response, or failure,
 * fetched details, and registration errors.
 */
package com.telrero.dailyfixme.scenes.registerapp

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.scenes.DfmView

interface RegisterAppView : DfmView {
    fun onScheduleLoadSucceeded(scheduleResponse: DfmApiResponse)
    fun onScheduleLoadFailed()
    fun onDetailsFetched()
    fun onRegistrationError()
}
