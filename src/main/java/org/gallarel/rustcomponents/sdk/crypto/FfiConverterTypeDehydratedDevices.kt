/*
 * Moves DehydratedDevices across the native boundary as a raw pointer, either passed directly or
 * packed as a 64-bit long inside a buffer.
 */
package org.gallarel.rustcomponents.sdk.crypto

import com.sun.jna.Pointer

import java.nio.ByteBuffer

public object FfiConverterTypeDehydratedDevices: FfiConverter<DehydratedDevices, Pointer> {
    override fun lower(value: DehydratedDevices): Pointer {
        // Returns the pointer that callWithPointer hands to the block.
        return value.callWithPointer { it }
    }

    override fun lift(value: Pointer): DehydratedDevices {
        return DehydratedDevices(value)
    }

    override fun read(buf: ByteBuffer): DehydratedDevices {
        return lift(Pointer(buf.getLong()))
    }

    /**
     * Eight bytes: the one long that write puts and read takes.
     */
    override fun allocationSize(value: DehydratedDevices) = 8

    override fun write(value: DehydratedDevices, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
