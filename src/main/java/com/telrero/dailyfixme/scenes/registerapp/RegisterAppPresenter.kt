/*
 * Declares the registration presenter's operations: loading a schedule and sending an access code
 * with a password for a container.
 */
package com.telrero.dailyfixme.scenes.registerapp

import com.telrero.dailyfixme.scenes.Presenter
import com.telrero.dailyfixme.scenes.container.ContainerAbstract

interface RegisterAppPresenter : Presenter {
    fun loadSchedule()
    fun sendRegistrationCode(container: ContainerAbstract, accessCode: String, password: String)
}
