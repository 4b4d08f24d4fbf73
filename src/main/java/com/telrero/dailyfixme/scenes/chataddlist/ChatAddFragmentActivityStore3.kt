/*
 * Same lookup as ChatAddFragmentActivityStore1, written as an expression body; the store comes
 * from the activity, not the fragment.
 */
package com.telrero.dailyfixme.scenes.chataddlist

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

// Supplies the activity's ViewModelStore for activityViewModels()
class ChatAddFragmentActivityStore3(
    private val fragment: Fragment
) : () -> ViewModelStore {

    override fun invoke() = fragment.requireActivity().viewModelStore
}
