/*
 * Callbacks the registration screen receives: loading started, success, failure.
 */
package com.telrero.dailyfixme.scenes.addbusiness

import com.telrero.dailyfixme.scenes.DfmView

interface AddBusinessView : DfmView {
    fun onLoadStarted()
    fun onCompanyRegistered()
    fun onRegistrationError()
}
