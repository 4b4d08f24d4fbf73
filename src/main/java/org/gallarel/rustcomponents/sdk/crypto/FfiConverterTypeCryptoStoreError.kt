/*
 * Maps CryptoStoreException variants to and from a byte buffer through an Int tag from 1 to 6.
 * read picks the variant from the tag and then takes one string as its message. write puts only
 * the tag for the matching variant, and allocationSize reports that tag's 4 bytes.
 */
package org.gallarel.rustcomponents.sdk.crypto

import java.nio.ByteBuffer

public object FfiConverterTypeCryptoStoreError : FfiConverterRustBuffer<CryptoStoreException> {
    override fun read(buf: ByteBuffer): CryptoStoreException {
        // The tag is consumed first; for example, a buffer starting with 3 yields an OlmException
        // built from the string that follows, and any tag outside 1 to 6 throws a
        // RuntimeException.
        return when (buf.getInt()) {
            1 -> CryptoStoreException.OpenStore(
                FfiConverterString.read(buf),
            )
            2 -> CryptoStoreException.CryptoStore(
                FfiConverterString.read(buf),
            )
            3 -> CryptoStoreException.OlmException(
                FfiConverterString.read(buf),
            )
            4 -> CryptoStoreException.Serialization(
                FfiConverterString.read(buf),
            )
            5 -> CryptoStoreException.InvalidUserId(
                FfiConverterString.read(buf),
            )
            6 -> CryptoStoreException.Identifier(
                FfiConverterString.read(buf),
            )
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    override fun allocationSize(value: CryptoStoreException) = 4

    override fun write(value: CryptoStoreException, buf: ByteBuffer) {
        // The when covers all six variants, so a new variant needs its own tag here and a matching
        // branch in read.
        when (value) {
            is CryptoStoreException.OpenStore -> {
                buf.putInt(1)
                Unit
            }
            is CryptoStoreException.CryptoStore -> {
                buf.putInt(2)
                Unit
            }
            is CryptoStoreException.OlmException -> {
                buf.putInt(3)
                Unit
            }
            is CryptoStoreException.Serialization -> {
                buf.putInt(4)
                Unit
            }
            is CryptoStoreException.InvalidUserId -> {
                buf.putInt(5)
                Unit
            }
            is CryptoStoreException.Identifier -> {
                buf.putInt(6)
                Unit
            }
        }
    }
}
