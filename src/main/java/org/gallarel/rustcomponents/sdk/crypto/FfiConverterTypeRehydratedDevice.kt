/*
 * Passes RehydratedDevice across the boundary as a raw native pointer. lift wraps a pointer and
 * lower unwraps it. read and write carry that pointer inside a buffer as an 8-byte long.
 */
package org.gallarel.rustcomponents.sdk.crypto

import com.sun.jna.Pointer
import java.nio.ByteBuffer

object FfiConverterTypeRehydratedDevice : FfiConverter<RehydratedDevice, Pointer> {
    override fun lift(value: Pointer): RehydratedDevice {
        return RehydratedDevice(value)
    }

    override fun read(buf: ByteBuffer): RehydratedDevice {
        return lift(Pointer(buf.getLong()))
    }

    override fun lower(value: RehydratedDevice): Pointer {
        // Hands back the pointer the object wraps, taken from inside callWithPointer's block.
        return value.callWithPointer { it }
    }

    override fun allocationSize(value: RehydratedDevice) = 8

    override fun write(value: RehydratedDevice, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
