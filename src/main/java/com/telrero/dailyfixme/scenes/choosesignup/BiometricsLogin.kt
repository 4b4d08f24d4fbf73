/*
 * Declares the presenter contract for signing in with stored biometric tokens and for syncing
 * another profile from such tokens.
 */
package com.telrero.dailyfixme.scenes.choosesignup

import com.telrero.dailyfixme.models.BiometricTokens
import com.telrero.dailyfixme.scenes.Presenter
import com.telrero.dailyfixme.scenes.container.ContainerAbstract

interface BiometricsLogin : Presenter {
    fun biometricsLogin(hostActivity: ContainerAbstract, tokens: BiometricTokens)
    fun syncOtherProfile(hostActivity: ContainerAbstract, tokens: BiometricTokens)
}
