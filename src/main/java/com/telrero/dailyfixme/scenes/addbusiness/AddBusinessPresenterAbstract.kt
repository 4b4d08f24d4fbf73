/*
 * Contract for submitting a registration access code and password from a container.
 */
package com.telrero.dailyfixme.scenes.addbusiness

import com.telrero.dailyfixme.scenes.container.ContainerAbstract

interface AddBusinessPresenterAbstract {
    fun sendRegistrationCode(activity: ContainerAbstract, token: String, password: String)
}
