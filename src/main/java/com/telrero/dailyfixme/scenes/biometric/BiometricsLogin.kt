/*
 * Presenter contract for logging in, or syncing another profile, using a container and a stored
 * pair of biometric tokens.
 */
package com.telrero.dailyfixme.scenes.biometric

import com.telrero.dailyfixme.models.BiometricTokens
import com.telrero.dailyfixme.scenes.Presenter
import com.telrero.dailyfixme.scenes.container.ContainerAbstract

interface BiometricsLogin : Presenter {
    fun biometricsLogin(container: ContainerAbstract, tokens: BiometricTokens)
    fun syncOtherProfile(container: ContainerAbstract, tokens: BiometricTokens)
}
