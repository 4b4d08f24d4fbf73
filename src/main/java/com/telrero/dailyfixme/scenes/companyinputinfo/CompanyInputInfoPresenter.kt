/*
 * Actions a name-entry screen asks for: checking both names, and registering through a host
 * container.
 */
package com.telrero.dailyfixme.scenes.companyinputinfo

import com.telrero.dailyfixme.scenes.container.ContainerAbstract

interface CompanyInputInfoPresenter {
    fun registerApp(hostActivity: ContainerAbstract, firstName: String, lastName: String)
    fun isValidInputs(firstName: String, lastName: String): Boolean
}
