/*
 * Converts DecryptionException to and from a byte buffer as an Int tag from 1 to 5 followed by the
 * variant's data. Four variants carry one error string. MissingRoomKey, tag 4, carries the error
 * string and an optional withheld code. allocationSize, write and read agree on tag numbers and
 * field order, so they must be changed together.
 */
package org.gallarel.rustcomponents.sdk.crypto

import java.nio.ByteBuffer

public object FfiConverterTypeDecryptionError : FfiConverterRustBuffer<DecryptionException> {
    override fun read(buf: ByteBuffer): DecryptionException {
        // Tags outside 1 to 5 throw a RuntimeException. The two reads for tag 4 follow the same
        // order that write uses.
        return when (buf.getInt()) {
            1 -> DecryptionException.Serialization(
                FfiConverterString.read(buf),
            )
            2 -> DecryptionException.Identifier(
                FfiConverterString.read(buf),
            )
            3 -> DecryptionException.Megolm(
                FfiConverterString.read(buf),
            )
            4 -> DecryptionException.MissingRoomKey(
                FfiConverterString.read(buf),
                FfiConverterOptionalString.read(buf),
            )
            5 -> DecryptionException.Store(
                FfiConverterString.read(buf),
            )
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    /**
     * Each size is the variant's payload plus 4 for the Int tag; for example, a Megolm error whose
     * string converter reports 20 bytes needs 24.
     */
    override fun allocationSize(value: DecryptionException) = when (value) {
        is DecryptionException.Serialization -> {
            (
                FfiConverterString.allocationSize(value.error)
                    + 4
                )
        }
        is DecryptionException.Identifier -> {
            (
                FfiConverterString.allocationSize(value.error)
                    + 4
                )
        }
        is DecryptionException.Megolm -> {
            (
                FfiConverterString.allocationSize(value.error)
                    + 4
                )
        }
        is DecryptionException.MissingRoomKey -> {
            (
                FfiConverterString.allocationSize(value.error) +
                    FfiConverterOptionalString.allocationSize(value.withheldCode)
                    + 4
                )
        }
        is DecryptionException.Store -> {
            (
                FfiConverterString.allocationSize(value.error)
                    + 4
                )
        }
    }

    /**
     * The tag is written before the payload, since read dispatches on that first Int before
     * reading anything else.
     */
    override fun write(value: DecryptionException, buf: ByteBuffer) {
        when (value) {
            is DecryptionException.Serialization -> {
                buf.putInt(1)
                FfiConverterString.write(value.error, buf)
            }
            is DecryptionException.Identifier -> {
                buf.putInt(2)
                FfiConverterString.write(value.error, buf)
            }
            is DecryptionException.Megolm -> {
                buf.putInt(3)
                FfiConverterString.write(value.error, buf)
            }
            is DecryptionException.MissingRoomKey -> {
                // The withheld code goes after the error string, the same order read uses to
                // rebuild MissingRoomKey.
                buf.putInt(4)
                FfiConverterString.write(value.error, buf)
                FfiConverterOptionalString.write(value.withheldCode, buf)
            }
            is DecryptionException.Store -> {
                buf.putInt(5)
                FfiConverterString.write(value.error, buf)
            }
        }
    }
}
