/*
 * Supplies the given activity's default ViewModelProvider.Factory on each invocation, reading it
 * from the activity at call time rather than keeping a copy at construction.
 */
package com.telrero.dailyfixme.scenes.container

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class LoggedInContainerActivitySpecialInlinedViewModelsDefault16(
    private val thisViewModels: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val defaultViewModelProviderFactory = this.thisViewModels.defaultViewModelProviderFactory
        return defaultViewModelProviderFactory
    }
}
