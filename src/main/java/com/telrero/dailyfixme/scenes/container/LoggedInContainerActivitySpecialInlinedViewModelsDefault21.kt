/*
 * Resolves CreationExtras for view model creation on the given activity, preferring whatever an
 * optional producer function returns and otherwise using the activity's default creation extras.
 */
package com.telrero.dailyfixme.scenes.container

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class LoggedInContainerActivitySpecialInlinedViewModelsDefault21(
    private val extrasProducer: Function0<CreationExtras>?,
    private val thisViewModels: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val function = this.extrasProducer
        // Extras from the producer win; otherwise the activity's defaults are used
        val extras = function?.invoke()
        // A null producer and a producer whose result is null end the same way: both fall through
        // to the activity's defaults.
        return if (extras != null) extras else {
            val defaultViewModelCreationExtras = this.thisViewModels.defaultViewModelCreationExtras
            defaultViewModelCreationExtras
        }
    }
}
