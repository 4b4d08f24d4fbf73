package com.telrero.dailyfixme.matrix

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Holds Type values; made without a value, it has none until one is set.
 */
internal class LoggingLiveData<Type> : MutableLiveData<Type> {
    private val tag: String

    constructor(tag: String) : super() {
        this.tag = tag
    }

    constructor(tag: String, value: Type?) : super(value) {
        this.tag = tag
    }

    override fun setValue(value: Type?) {
        super.setValue(value)
    }

    /**
     * Registers a new wrapping Observer, so the LiveData holds the wrapper, not the passed
     * instance.
     */
    override fun observe(owner: LifecycleOwner, observer: Observer<in Type>) {
        super.observe(owner, Observer { value ->
            observer.onChanged(value)
        })
    }
}
