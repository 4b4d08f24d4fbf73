package org.gallarel.rustcomponents.sdk.crypto

/**
 * The variants differ only by type and each carries just a message, so callers match on the class.
 */
sealed class SignatureException(
    message: String
): Exception(message) {
        // Each variant is a nested class
        // Flat enums carries a string error message, so no special implementation is necessary.
    class Signature(message: String) : SignatureException(message)
    
    class Identifier(message: String) : SignatureException(message)
    
    class CryptoStore(message: String) : SignatureException(message)
    
    class UnknownDevice(message: String) : SignatureException(message)
    
    class UnknownUserIdentity(message: String) : SignatureException(message)
    

    /**
     * Lifts the error buffer from a failed call into one of the five variants.
     */
    companion object ErrorHandler : CallStatusErrorHandler<SignatureException> {
        override fun lift(error_buf: RustBuffer.ByValue): SignatureException = FfiConverterTypeSignatureError.lift(error_buf)
    }
}
