/*
 * Maps EventEncryptionAlgorithm to a 4-byte integer equal to its ordinal plus one, and back.
 */
package org.gallarel.rustcomponents.sdk.crypto

import java.nio.ByteBuffer

public object FfiConverterTypeEventEncryptionAlgorithm : FfiConverterRustBuffer<EventEncryptionAlgorithm> {
    // Variants are numbered from 1 on the wire
    override fun read(buf: ByteBuffer) = try {
        // Tag 1 selects the first constant; 0, a negative tag, or one past the count indexes out
        // of range and is rethrown.
        EventEncryptionAlgorithm.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: EventEncryptionAlgorithm) = 4

    override fun write(value: EventEncryptionAlgorithm, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
