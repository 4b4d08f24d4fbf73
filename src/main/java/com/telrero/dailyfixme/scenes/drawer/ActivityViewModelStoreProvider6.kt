/*
 * Gives the host activity's view-model store when invoked, throwing if the fragment is detached.
 */
package com.telrero.dailyfixme.scenes.drawer

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider6(private val fragment: Fragment): () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
