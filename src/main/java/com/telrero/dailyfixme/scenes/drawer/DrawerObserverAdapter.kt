/*
 * Adapts a Kotlin lambda to a LiveData Observer that hands every changed value to the lambda.
 */
package com.telrero.dailyfixme.scenes.drawer

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class DrawerObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Equal to any function-adapting observer that wraps the same function, and hashCode agrees
     * with this.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
