/*
 * Returns the activity's default ViewModelProvider.Factory whenever it is invoked, looking it up
 * on the stored activity each time instead of caching the factory.
 */
package com.telrero.dailyfixme.scenes.container

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class LoggedInContainerActivitySpecialInlinedViewModelsDefault19(
    private val thisViewModels: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val defaultViewModelProviderFactory = this.thisViewModels.defaultViewModelProviderFactory
        return defaultViewModelProviderFactory
    }
}
