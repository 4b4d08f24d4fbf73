/*
 * Supplies the given activity's ViewModelStore on each invocation, fetched from the activity at
 * call time rather than captured at construction.
 */
package com.telrero.dailyfixme.scenes.container

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class LoggedInContainerActivitySpecialInlinedViewModelsDefault17(
    private val thisViewModels: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val viewModelStore = this.thisViewModels.viewModelStore
        return viewModelStore
    }
}
