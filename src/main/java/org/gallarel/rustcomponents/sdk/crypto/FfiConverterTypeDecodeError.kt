/*
 * Converts DecodeException to and from a byte buffer with an Int tag: 1 for Decode and 2 for
 * CryptoStore. read follows the tag with a message string, while write and allocationSize cover
 * only the 4-byte tag.
 */
package org.gallarel.rustcomponents.sdk.crypto

import java.nio.ByteBuffer

public object FfiConverterTypeDecodeError : FfiConverterRustBuffer<DecodeException> {
    override fun read(buf: ByteBuffer): DecodeException {
        // Any tag other than 1 or 2 throws a RuntimeException instead of returning a value.
        return when (buf.getInt()) {
            1 -> DecodeException.Decode(
                FfiConverterString.read(buf),
            )
            2 -> DecodeException.CryptoStore(
                FfiConverterString.read(buf),
            )
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    override fun allocationSize(value: DecodeException) = 4

    override fun write(value: DecodeException, buf: ByteBuffer) {
        when (value) {
            is DecodeException.Decode -> {
                buf.putInt(1)
                Unit
            }
            is DecodeException.CryptoStore -> {
                buf.putInt(2)
                Unit
            }
        }
    }
}
