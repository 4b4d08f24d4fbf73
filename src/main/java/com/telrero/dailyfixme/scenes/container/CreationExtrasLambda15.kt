/*
 * Yields CreationExtras from the optional producer when one is given, falling back to the
 * activity's default ViewModel creation extras otherwise.
 */
package com.telrero.dailyfixme.scenes.container

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasLambda15(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
