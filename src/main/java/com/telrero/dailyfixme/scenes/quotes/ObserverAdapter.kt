/*
 * Wraps a Kotlin lambda as a LiveData Observer and passes each onChanged value to it. Equality and
 * hashing follow the wrapped function, so two adapters built around the same lambda compare equal.
 */
package com.telrero.dailyfixme.scenes.quotes

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }
    override fun getFunctionDelegate(): Function<*> = function
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) return false

        return this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode() = getFunctionDelegate().hashCode()
}
