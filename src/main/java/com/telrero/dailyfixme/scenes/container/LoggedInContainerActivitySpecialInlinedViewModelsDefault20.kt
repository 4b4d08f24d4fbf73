/*
 * Hands back the ViewModelStore of the activity passed at construction, fetched anew on every
 * invocation rather than held in a field.
 */
package com.telrero.dailyfixme.scenes.container

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class LoggedInContainerActivitySpecialInlinedViewModelsDefault20(
    private val thisViewModels: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val viewModelStore = this.thisViewModels.viewModelStore
        return viewModelStore
    }
}
