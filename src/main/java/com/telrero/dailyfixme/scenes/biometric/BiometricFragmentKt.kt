/*
 * Holds the marker string for cancelled biometric registration, exposed to Java as
 * BiometricFragmentKt.
 */
@file:JvmName("BiometricFragmentKt")

package com.telrero.dailyfixme.scenes.biometric

const val BIOMETRIC_REGISTRATION_CANCELLED = "BIOMETRIC_REGISTRATION_CANCELLED"
