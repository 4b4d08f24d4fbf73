/*
 * Returns the hosting activity's default ViewModel factory when invoked; calling it before the
 * fragment is attached throws, because requireActivity does.
 */
package com.telrero.dailyfixme.scenes.chataddlist

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

class ChatAddFragmentViewModelFactory(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {

    override fun invoke() = requireNotNull(fragment.requireActivity()).defaultViewModelProviderFactory
}
