/*
 * Errors from dehydrated-device calls, one subclass per failure kind, each passing its text to
 * Exception's message. The companion ErrorHandler lets uniffiRustCallWithError decode a failed
 * call's buffer.
 */
package org.gallarel.rustcomponents.sdk.crypto

sealed class DehydrationException(message: String): Exception(message) {
    class Pickle(message: String) : DehydrationException(message)
    class MissingSigningKey(message: String) : DehydrationException(message)
    class Json(message: String) : DehydrationException(message)
    class PickleKeyLength(message: String) : DehydrationException(message)
    companion object ErrorHandler : CallStatusErrorHandler<DehydrationException> {
        override fun lift(error_buf: RustBuffer.ByValue): DehydrationException = FfiConverterTypeDehydrationError.lift(error_buf)
    }

}
