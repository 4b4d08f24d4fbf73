/*
 * Returns the hosting activity's ViewModelStore, so view models obtained through it are kept with
 * that activity rather than with the fragment.
 */
package com.telrero.dailyfixme.scenes.chataddlist

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class ChatAddFragmentViewModelStore(private val fragment: Fragment) :
    Function0<ViewModelStore> {

    override fun invoke() = requireNotNull(fragment.requireActivity()).viewModelStore
}
