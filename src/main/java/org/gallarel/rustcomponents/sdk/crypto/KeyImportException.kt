package org.gallarel.rustcomponents.sdk.crypto

sealed class KeyImportException(message: String): Exception(message) {
    class Export(message: kotlin.String) : KeyImportException(message)
    class CryptoStore(message: kotlin.String) : KeyImportException(message)
    class Json(message: kotlin.String) : KeyImportException(message)

    // Declaring a companion object to implement the error handling interface has the
    // effect of making these functions accessible as if they were members of the class.
    companion object ErrorHandler : CallStatusErrorHandler<KeyImportException> {
        /**
         * Decodes an error buffer into a KeyImportException, which, being sealed, is always one of
         * the three subclasses above.
         */
        override fun lift(error_buf: RustBuffer.ByValue): KeyImportException = FfiConverterTypeKeyImportError.lift(error_buf)
    }
}
