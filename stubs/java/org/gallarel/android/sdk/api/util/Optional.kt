// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): a value that may be absent, for LiveData.
package org.gallarel.android.sdk.api.util

data class Optional<T : Any>(private val value: T?) {
    fun get(): T = value ?: throw NoSuchElementException("No value present")
    fun getOrNull(): T? = value
    fun orNull(): T? = value
    fun hasValue(): Boolean = value != null

    companion object {
        fun <T : Any> from(value: T?): Optional<T> = Optional(value)
        fun <T : Any> empty(): Optional<T> = Optional(null)
    }
}

fun <T : Any> T?.toOptional(): Optional<T> = Optional(this)
