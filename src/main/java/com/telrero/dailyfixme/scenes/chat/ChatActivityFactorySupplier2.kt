/*
 * Each call returns the hosting activity's default ViewModelProvider.Factory, so the fragment must
 * be attached, because requireActivity throws otherwise.
 */
package com.telrero.dailyfixme.scenes.chat

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

public class ChatActivityFactorySupplier2(private val fragment: Fragment) :
    (() -> ViewModelProvider.Factory) {
    override fun invoke(): ViewModelProvider.Factory {
        val activity = fragment.requireActivity()
        return activity.defaultViewModelProviderFactory
    }
}
