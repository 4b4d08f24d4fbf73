/*
 * Returns the hosting activity's ViewModelStore, so view models kept there are shared at activity
 * scope; throws when detached.
 */
package com.telrero.dailyfixme.scenes.chat

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

public class ChatActivityStoreSupplier3(private val fragment: Fragment) : (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore {
        val activity = fragment.requireActivity()
        return activity.viewModelStore
    }
}
