/*
 * Reads KeyImportException from a buffer as a tag from 1 to 3 plus a message string, and writes it
 * back as the bare tag. allocationSize reports just those 4 tag bytes, matching write.
 */
package org.gallarel.rustcomponents.sdk.crypto

import java.nio.ByteBuffer

public object FfiConverterTypeKeyImportError : FfiConverterRustBuffer<KeyImportException> {
    override fun read(buf: ByteBuffer): KeyImportException {
        
            // Tag 2, for instance, builds CryptoStore from the following string; tags other than 1
            // to 3 throw.
            return when(buf.getInt()) {
            1 -> KeyImportException.Export(
                FfiConverterString.read(buf),
                )
            2 -> KeyImportException.CryptoStore(
                FfiConverterString.read(buf),
                )
            3 -> KeyImportException.Json(
                FfiConverterString.read(buf),
                )
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
        
    }

    override fun allocationSize(value: KeyImportException): Int {
        return 4
    }

    override fun write(value: KeyImportException, buf: ByteBuffer) {
        // Each subclass maps to the same tag that read expects for it.
        when(value) {
            is KeyImportException.Export -> {
                buf.putInt(1)
                Unit
            }
            is KeyImportException.CryptoStore -> {
                buf.putInt(2)
                Unit
            }
            is KeyImportException.Json -> {
                buf.putInt(3)
                Unit
            }
        }
    }

}
