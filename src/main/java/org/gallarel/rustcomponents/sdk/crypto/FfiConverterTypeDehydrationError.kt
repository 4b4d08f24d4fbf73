/*
 * Decodes DehydrationException values from a buffer as a 4-byte tag from 1 to 4 followed by a
 * message string, and encodes them back. Write emits only the tag, and allocationSize counts only
 * those 4 bytes, so an encoded error carries no message.
 */
package org.gallarel.rustcomponents.sdk.crypto

import java.nio.ByteBuffer

public object FfiConverterTypeDehydrationError : FfiConverterRustBuffer<DehydrationException> {
    override fun read(buf: ByteBuffer): DehydrationException {
        
            // Tag 3, for example, yields Json holding the string that follows; any tag outside 1
            // to 4 throws.
            return when(buf.getInt()) {
            1 -> DehydrationException.Pickle(
                FfiConverterString.read(buf),
                )
            2 -> DehydrationException.MissingSigningKey(
                FfiConverterString.read(buf),
                )
            3 -> DehydrationException.Json(
                FfiConverterString.read(buf),
                )
            4 -> DehydrationException.PickleKeyLength(
                FfiConverterString.read(buf),
                )
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
        
    }

    override fun allocationSize(value: DehydrationException): Int {
        return 4
    }

    override fun write(value: DehydrationException, buf: ByteBuffer) {
        // The when covers all four subclasses, and each tag here must match the one read maps to
        // that subclass.
        when(value) {
            is DehydrationException.Pickle -> {
                buf.putInt(1)
                Unit
            }
            is DehydrationException.MissingSigningKey -> {
                buf.putInt(2)
                Unit
            }
            is DehydrationException.Json -> {
                buf.putInt(3)
                Unit
            }
            is DehydrationException.PickleKeyLength -> {
                buf.putInt(4)
                Unit
            }
        }
    }
}
