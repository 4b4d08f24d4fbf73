/*
 * Exceptions for decryption failures reported by the native crypto library. Each subclass keeps
 * the error text and builds its message from it. The companion ErrorHandler decodes a failed
 * call's error buffer into the matching subclass.
 */
package org.gallarel.rustcomponents.sdk.crypto

@Suppress("NAME_SHADOWING")
sealed class DecryptionException() : Exception() {
    class Serialization(
        val error: String
    ) : DecryptionException() {
        override val message
            get() = "error=${ error }"
    }

    class Identifier(
        val error: String
    ) : DecryptionException() {
        override val message
            get() = "error=${ error }"
    }

    class Megolm(
        val error: String
    ) : DecryptionException() {
        override val message
            get() = "error=${ error }"
    }

    /**
     * withheldCode may be null, and the message then reads "withheldCode=null".
     */
    class MissingRoomKey(
        val error: String,
        val withheldCode: String?
    ) : DecryptionException() {
        override val message
            get() = "error=${ error }, withheldCode=${ withheldCode }"
    }

    class Store(
        val error: String
    ) : DecryptionException() {
        override val message
            get() = "error=${ error }"
    }

    companion object ErrorHandler : CallStatusErrorHandler<DecryptionException> {
        /**
         * The converter picks the subclass. This object only adapts it to the error-handler
         * interface.
         */
        override fun lift(error_buf: RustBuffer.ByValue): DecryptionException = FfiConverterTypeDecryptionError.lift(error_buf)
    }

}
