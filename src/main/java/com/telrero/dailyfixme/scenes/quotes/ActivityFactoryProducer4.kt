/*
 * Lazily returns the host activity's default ViewModel factory; requireActivity throws when the
 * fragment is detached.
 */
package com.telrero.dailyfixme.scenes.quotes

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProducer4(private val fragment: Fragment): () -> ViewModelProvider.Factory by {fragment.requireActivity().defaultViewModelProviderFactory}
