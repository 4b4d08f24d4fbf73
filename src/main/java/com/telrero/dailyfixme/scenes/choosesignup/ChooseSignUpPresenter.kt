/*
 * Presenter contract the sign-up fragment calls, first to offer an account restore and then to
 * fetch the user with a chosen token.
 */
package com.telrero.dailyfixme.scenes.choosesignup

import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.container.LoggedOutContainerPresenter

interface ChooseSignUpPresenter {
    fun promptRestoreIfSuitable(
        activity: ContainerAbstract,
        activityPresenter: LoggedOutContainerPresenter,
    )

    fun fetchUser(activity: ContainerAbstract, loginToken: String)

}
