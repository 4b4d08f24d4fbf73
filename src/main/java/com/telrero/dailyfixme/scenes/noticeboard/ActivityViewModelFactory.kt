/*
 * Supplies, on each call, the hosting activity's default ViewModelProvider.Factory for a fragment;
 * requireActivity throws when the fragment is detached.
 */
package com.telrero.dailyfixme.scenes.noticeboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactory(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    final override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
