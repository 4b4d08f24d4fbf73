/*
 * Contract between the registration screen and its presenter: validateRegistrationDetails starts
 * the flow, and the other two methods handle the server validation outcome.
 */
package com.telrero.dailyfixme.scenes.registeraccount

import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.models.RegistrationDetails
import com.telrero.dailyfixme.scenes.Presenter
import com.telrero.dailyfixme.scenes.container.ContainerAbstract

interface RegisterAccountPresenter: Presenter
{
    // Expects details that the view has already checked locally.
    fun validateRegistrationDetails(hostActivity: ContainerAbstract, details: RegistrationDetails )

    fun onValidateDetailsSuccessful(hostActivity: ContainerAbstract, details: RegistrationDetails)

    fun onValidateDetailsFailed(err: DfmErrorResponse)
}
