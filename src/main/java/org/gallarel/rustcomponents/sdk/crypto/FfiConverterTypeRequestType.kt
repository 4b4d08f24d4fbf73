/*
 * Stores a RequestType as a 4-byte int equal to its ordinal plus one, so the first constant is
 * written as 1.
 */
package org.gallarel.rustcomponents.sdk.crypto

import java.nio.ByteBuffer

object FfiConverterTypeRequestType : FfiConverterRustBuffer<RequestType> {
    override fun read(buf: ByteBuffer) = try {
        // Tag 0 gives index -1, and a tag past the constant count overruns the array. Both cases
        // are rethrown as RuntimeException.
        RequestType.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: RequestType) = 4

    override fun write(value: RequestType, buf: ByteBuffer) {
        // Reordering the enum constants changes these numbers.
        buf.putInt(value.ordinal + 1)
    }
}
