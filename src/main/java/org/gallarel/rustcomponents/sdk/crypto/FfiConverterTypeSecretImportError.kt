/*
 * Decodes SecretImportException from a 4-byte variant tag followed by a message string, where tag
 * 1 maps to CryptoStore and tag 2 maps to Import.
 */
package org.gallarel.rustcomponents.sdk.crypto

import java.nio.ByteBuffer

public object FfiConverterTypeSecretImportError : FfiConverterRustBuffer<SecretImportException> {
    override fun read(buf: ByteBuffer): SecretImportException {
        // Any tag other than 1 or 2 matches no variant and throws.
        return when (buf.getInt()) {
            1 -> SecretImportException.CryptoStore(
                FfiConverterString.read(buf)
            )
            2 -> SecretImportException.Import(
                FfiConverterString.read(buf)
            )
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    /**
     * Counts only the 4-byte tag, which matches write because write emits no message string.
     */
    override fun allocationSize(value: SecretImportException): Int {
        return 4
    }

    /**
     * Each branch writes only its variant's tag.
     */
    override fun write(value: SecretImportException, buf: ByteBuffer) {
        when(value) {
            is SecretImportException.CryptoStore -> {
                buf.putInt(1)
                Unit
            }
            is SecretImportException.Import -> {
                buf.putInt(2)
                Unit
            }
        }
    }

}
