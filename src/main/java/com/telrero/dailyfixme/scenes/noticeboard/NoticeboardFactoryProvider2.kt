/*
 * Supplies the host activity's default ViewModelProvider.Factory; requireActivity throws if the
 * fragment is not attached.
 */
package com.telrero.dailyfixme.scenes.noticeboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class NoticeboardFactoryProvider2(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
