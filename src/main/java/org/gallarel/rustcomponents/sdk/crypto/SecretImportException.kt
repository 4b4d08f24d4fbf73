package org.gallarel.rustcomponents.sdk.crypto

sealed class SecretImportException(
    message: String
): Exception(message) {
        // Each variant is a nested class
        // Flat enums carries a string error message, so no special implementation is necessary.
    class CryptoStore(message: String) : SecretImportException(message)
    
    class Import(message: String) : SecretImportException(message)
    

    /**
     * Lifts the error buffer from a failed call into one of these variants, carrying only its
     * message text.
     */
    companion object ErrorHandler : CallStatusErrorHandler<SecretImportException> {
        override fun lift(error_buf: RustBuffer.ByValue): SecretImportException = FfiConverterTypeSecretImportError.lift(error_buf)
    }
}
