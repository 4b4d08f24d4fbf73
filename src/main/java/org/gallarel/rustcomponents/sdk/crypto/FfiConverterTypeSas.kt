package org.gallarel.rustcomponents.sdk.crypto

import com.sun.jna.Pointer
import java.nio.ByteBuffer

/**
 * Sas crosses the boundary as a native handle, not field by field.
 */
public object FfiConverterTypeSas: FfiConverter<Sas, Pointer> {
    override fun lift(value: Pointer): Sas {
        return Sas(value)
    }

    /**
     * The handle always takes 8 bytes, whatever the platform pointer width, matching
     * allocationSize.
     */
    override fun read(buf: ByteBuffer): Sas {
        // Pointers are stored as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun lower(value: Sas): Pointer {
        return value.callWithPointer { it }
    }

    override fun allocationSize(value: Sas): Int {
        // Pointers are stored as 8 bytes.
        return 8
    }

    override fun write(value: Sas, buf: ByteBuffer) {
        // Pointers are stored as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
