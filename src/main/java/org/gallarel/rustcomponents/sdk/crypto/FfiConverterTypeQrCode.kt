/*
 * Passes QrCode objects across the native boundary as raw pointers. lift wraps a pointer and lower
 * retrieves the object's pointer. Inside a buffer, the pointer's address is stored as an 8-byte
 * long.
 */
package org.gallarel.rustcomponents.sdk.crypto

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeQrCode: FfiConverter<QrCode, Pointer> {
    override fun lift(value: Pointer): QrCode {
        return QrCode(value)
    }

    override fun read(buf: ByteBuffer): QrCode {
        return lift(Pointer(buf.getLong()))
    }

    override fun lower(value: QrCode): Pointer {
        return value.callWithPointer { it }
    }

    override fun allocationSize(value: QrCode) = 8

    override fun write(value: QrCode, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }


}
