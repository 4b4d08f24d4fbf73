/*
 * Returns the stored activity's ViewModelStore whenever invoked, looking it up on the activity
 * each time instead of holding the store itself.
 */
package com.telrero.dailyfixme.scenes.container

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class LoggedInContainerActivitySpecialInlinedViewModelsDefault2(
    private val thisViewModels: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val viewModelStore = this.thisViewModels.viewModelStore
        return viewModelStore
    }
}
