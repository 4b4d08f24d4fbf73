/*
 * Lets a plain (Any?) -> Unit be used wherever an androidx Observer is needed: onChanged forwards
 * each value to the function. equals and hashCode both go through the function delegate, so two
 * adapters around the same function instance are equal and hash alike. Code that looks observers
 * up by equals treats them as one.
 */
package com.telrero.dailyfixme.scenes.chat

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Wraps a Kotlin function as a LiveData Observer; equality follows the wrapped function.
internal class ChatObserverAdapter(function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    private val function: (Any?) -> Unit

    override fun onChanged(value: Any?) {
        this.function(value)
    }

    public override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    init {
        this.function = function
    }

    override fun getFunctionDelegate(): Function<*> = function
}
