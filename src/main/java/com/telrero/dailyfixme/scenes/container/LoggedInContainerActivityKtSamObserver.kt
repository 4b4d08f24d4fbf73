/*
 * Adapts a one-argument Kotlin function into an androidx Observer and passes each onChanged value
 * straight to that function. Equality and hash code follow the wrapped function, so two adapters
 * around the same function compare equal.
 */
package com.telrero.dailyfixme.scenes.container

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class LoggedInContainerActivityKtSamObserver(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        this.function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*>
        = this.function

    /**
     * Any object that is not both an Observer and a FunctionAdapter is never equal to this one,
     * even if it wraps the same function.
     */
    override fun equals(other: Any?): Boolean {
        if ((other is Observer<*>) && (other is FunctionAdapter)) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
