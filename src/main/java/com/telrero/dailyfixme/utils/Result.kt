/*
 * Wraps an optional value: some holds one and none holds nothing.
 */
package com.telrero.dailyfixme.utils

class Result<T> private constructor(private val hasValue: Boolean, private val value: T?) {

    fun isSomething(): Boolean {
        return hasValue
    }

    fun unwrap(callback: (T) -> Unit) {
        // some(null) reports isSomething as true, yet unwrap skips the callback for it.
        if (hasValue && value != null) {
            callback(value)
        }
    }

    companion object Factory {
        fun <T> some(t: T): Result<T> {
            return Result(true, t)
        }

        fun <T> none(): Result<T> {
            return Result(false, null)
        }
    }
}
