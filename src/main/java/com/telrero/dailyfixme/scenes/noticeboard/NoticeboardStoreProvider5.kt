/*
 * Returns the host activity's ViewModelStore; requireActivity throws when the fragment is
 * unattached.
 */
package com.telrero.dailyfixme.scenes.noticeboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class NoticeboardStoreProvider5(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
