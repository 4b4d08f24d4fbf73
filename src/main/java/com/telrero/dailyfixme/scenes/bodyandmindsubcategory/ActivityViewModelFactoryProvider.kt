/*
 * Supplies the hosting activity's default ViewModel factory, so fragment-obtained view models are
 * created at activity scope.
 */
package com.telrero.dailyfixme.scenes.bodyandmindsubcategory

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
