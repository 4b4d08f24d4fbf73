/*
 * Looks up the host activity's ViewModelStore on every call, so ViewModels kept there outlive the
 * fragment.
 */
package com.telrero.dailyfixme.scenes.chataddlist

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

// Supplies the activity's ViewModelStore for activityViewModels()
class ChatAddFragmentActivityStore1(
    private val fragment: Fragment
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        // Fails while the fragment is detached.
        return fragment.requireActivity().viewModelStore
    }
}
