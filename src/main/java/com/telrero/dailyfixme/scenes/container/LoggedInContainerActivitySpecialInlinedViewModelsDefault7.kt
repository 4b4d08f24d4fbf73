/*
 * Provides the stored activity's default ViewModelProvider.Factory each time it is called, read
 * live from the activity rather than captured when this object is made.
 */
package com.telrero.dailyfixme.scenes.container

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class LoggedInContainerActivitySpecialInlinedViewModelsDefault7(
    private val thisViewModels: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val defaultViewModelProviderFactory = this.thisViewModels.defaultViewModelProviderFactory
        return defaultViewModelProviderFactory
    }
}
