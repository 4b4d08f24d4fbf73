/*
 * Same scheme for HistoryVisibility: a 4-byte tag equal to the ordinal plus one.
 */
package org.gallarel.rustcomponents.sdk.crypto

import java.nio.ByteBuffer

public object FfiConverterTypeHistoryVisibility : FfiConverterRustBuffer<HistoryVisibility> {
    // Variants are numbered from 1 on the wire
    override fun read(buf: ByteBuffer) = try {
        HistoryVisibility.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: HistoryVisibility) = 4

    override fun write(value: HistoryVisibility, buf: ByteBuffer) {
        // Reordering the enum's constants changes these tags, which must stay aligned with what
        // the decoding side expects.
        buf.putInt(value.ordinal + 1)
    }
}
