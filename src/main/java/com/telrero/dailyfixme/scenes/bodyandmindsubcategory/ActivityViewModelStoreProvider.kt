/*
 * Returns the hosting activity's ViewModelStore so fragment-obtained view models share the
 * activity's lifetime.
 */
package com.telrero.dailyfixme.scenes.bodyandmindsubcategory

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
