/*
 * Returns the host activity's default view-model factory when invoked, throwing if the fragment is
 * detached.
 */
package com.telrero.dailyfixme.scenes.drawer

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider2(private val fragment: Fragment): () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
