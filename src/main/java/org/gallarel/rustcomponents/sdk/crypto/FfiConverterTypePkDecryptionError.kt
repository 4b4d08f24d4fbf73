/*
 * Converts the PK decryption error between its buffer form and a Kotlin exception. Tag 1 maps to
 * the Olm case, whose message string is read after the tag.
 */
package org.gallarel.rustcomponents.sdk.crypto

import java.nio.ByteBuffer

public object FfiConverterTypePkDecryptionError : FfiConverterRustBuffer<PkDecryptionException> {
    override fun read(buf: ByteBuffer): PkDecryptionException {
        return when (buf.getInt()) {
            1 -> PkDecryptionException.Olm(
                FfiConverterString.read(buf)
            )
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }

    }

    override fun write(value: PkDecryptionException, buf: ByteBuffer) {
        when(value) {
            is PkDecryptionException.Olm -> {
                buf.putInt(1)
                Unit
            }
        }
        Unit
    }

    /**
     * Only the 4-byte tag is counted, which matches write, since write emits the tag and nothing
     * else.
     */
    override fun allocationSize(value: PkDecryptionException): Int {
        return 4
    }

}
