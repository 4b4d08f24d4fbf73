package com.telrero.dailyfixme.scenes.choosesignup

import androidx.biometric.BiometricPrompt

private const val ANIMATION_DELAY = 500L
private const val REVIEW_DELAY = 5_000L

/**
 * Error codes for a cancelled prompt or no enrolled biometrics.
 */
val biometricsIgnoredErrors = listOf(
    BiometricPrompt.ERROR_NEGATIVE_BUTTON,
    BiometricPrompt.ERROR_CANCELED,
    BiometricPrompt.ERROR_USER_CANCELED,
    BiometricPrompt.ERROR_NO_BIOMETRICS
)
