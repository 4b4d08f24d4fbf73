/*
 * Holds either a success value or an error, can be built only through the Factory functions, and
 * chains steps so that an error skips later work. A value counts as an error whenever error is
 * non-null; unwrapSuccess throws if success is null, including an ok built from null.
 */
package com.telrero.dailyfixme.utils

class Outcome<T, E> private constructor(val success: T? = null, val error: E? = null) {
    companion object Factory {
        fun <T, E> ok(value: T): Outcome<T, E> {
            return Outcome(value)
        }

        fun <T, E> err(value: E): Outcome<T, E> {
            return Outcome(null, value)
        }

        @JvmName("okOf") fun <T, E> T.ok(): Outcome<T, E> = Outcome(this)

        @JvmName("errOf") fun <T, E> E.err(): Outcome<T, E> = Outcome(null, this)
    }

    /**
     * Runs the block only when an error is present and returns the same Outcome, so calls can keep
     * chaining.
     */
    inline fun guardError(errBlock: (error: E) -> Unit): Outcome<T, E> {
        error?.let {
            errBlock.invoke(it)
        }
        return this
    }

    inline fun onFailure(errBlock: (error: E) -> Unit): Outcome<T, E> = guardError(errBlock)

    /**
     * Chains a step that runs only on success; an error is passed on unchanged.
     */
    inline fun <R> flatMap(transform: (success: T) -> Outcome<R, E>): Outcome<R, E> {
        error?.let { return err(it) }
        return transform(unwrapSuccess())
    }

    /**
     * Maps a success value; an error is passed on unchanged.
     */
    inline fun <R> transform(block: (success: T) -> R): Outcome<R, E> {
        error?.let { return err(it) }
        return ok(block(unwrapSuccess()))
    }

    fun unwrapSuccess(): T {
        return success!!
    }

    fun unwrapSuccessNullable(): T? {
        return success
    }
}
