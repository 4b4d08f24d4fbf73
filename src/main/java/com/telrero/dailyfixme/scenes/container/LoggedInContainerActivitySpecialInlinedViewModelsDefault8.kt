/*
 * Provides the stored activity's ViewModelStore on each call, read from the activity then instead
 * of captured when this object is made.
 */
package com.telrero.dailyfixme.scenes.container

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class LoggedInContainerActivitySpecialInlinedViewModelsDefault8(
    private val thisViewModels: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val viewModelStore = this.thisViewModels.viewModelStore
        return viewModelStore
    }
}
