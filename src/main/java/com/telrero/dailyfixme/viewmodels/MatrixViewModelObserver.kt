package com.telrero.dailyfixme.viewmodels

import androidx.lifecycle.Observer

/**
 * used for placing observers in ViewModels
 */
internal class MatrixViewModelObserver(private val function: (Any?) -> Unit) :
    Observer<Any?> {
    /**
     * Forwards every emitted value, including null, unchanged to the wrapped function.
     */
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
