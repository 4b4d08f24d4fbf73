/*
 * Presenter contract for the logged-out container: log in, or show the promo thanks screen.
 */
package com.telrero.dailyfixme.scenes.container

import com.telrero.dailyfixme.api.responses.RegisterResponse
import com.telrero.dailyfixme.models.PromoCode

interface LoggedOutContainerPresenter : ContainerPresenter {
    fun logIn()

    fun showThanksInterstitial(promoCode: PromoCode, pendingThemeDetails: RegisterResponse)
}
