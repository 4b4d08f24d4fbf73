/*
 * Gives the ViewModelStore of the activity it was built with, read from the activity at each
 * invocation instead of stored up front.
 */
package com.telrero.dailyfixme.scenes.container

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class LoggedInContainerActivitySpecialInlinedViewModelsDefault5(
    private val thisViewModels: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val viewModelStore = this.thisViewModels.viewModelStore
        return viewModelStore
    }
}
