/*
 * Wraps a lambda that takes a nullable value as a LiveData Observer. onChanged passes each value
 * on unchanged, and equality and hash follow the wrapped lambda, so two wrappers of one lambda
 * count as the same observer.
 */
package com.telrero.dailyfixme.scenes.chataddlist

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class ChatAddFragmentObserver<T>(private val function: (T?) -> Unit) : Observer<T?>, FunctionAdapter {

    override fun onChanged(value: T?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        val thisFunction = functionDelegate
        // Matches any Observer that is also a FunctionAdapter, not only this class, when its
        // delegate equals this lambda.
        return (other is Observer<*> && other is FunctionAdapter && thisFunction == other.functionDelegate)
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

}
