/*
 * Passes a DehydratedDevice across the boundary as a native pointer. lower and lift convert
 * between the object and the pointer directly, while read and write store the pointer's address as
 * an 8-byte long.
 */
package org.gallarel.rustcomponents.sdk.crypto

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeDehydratedDevice : FfiConverter<DehydratedDevice, Pointer> {
    override fun lower(value: DehydratedDevice): Pointer = value.callWithPointer { it }

    override fun lift(value: Pointer): DehydratedDevice = DehydratedDevice(value)

    override fun read(buf: ByteBuffer): DehydratedDevice {
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: DehydratedDevice) = 8

    override fun write(value: DehydratedDevice, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
