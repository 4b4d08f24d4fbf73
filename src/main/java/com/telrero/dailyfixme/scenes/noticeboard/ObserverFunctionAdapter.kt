/*
 * Wraps a function as a LiveData Observer that forwards each value to it. Equality and hash come
 * from the wrapped function, so two adapters around the same function count as the same observer.
 */
package com.telrero.dailyfixme.scenes.noticeboard

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(private val function : (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate() : Function<*> {
        return function
    }

    override fun equals(other : Any?) : Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode() : Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(t : Any?) {
        function(t)
    }
}
