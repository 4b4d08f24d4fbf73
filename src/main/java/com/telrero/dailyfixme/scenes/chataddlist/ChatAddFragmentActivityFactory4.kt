/*
 * Yields the host activity's default ViewModel factory on each call, the same lookup as
 * ChatAddFragmentActivityFactory2.
 */
package com.telrero.dailyfixme.scenes.chataddlist

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ChatAddFragmentActivityFactory4(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Call only while the fragment is attached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
