/*
 * Converts between Kotlin UInt and the signed 32-bit Int that crosses the foreign boundary by
 * keeping the same bits, so 4294967295u lowers to -1 and lifts back.
 */
package org.gallarel.rustcomponents.sdk.crypto

import java.nio.ByteBuffer

object FfiConverterUInt: FfiConverter<UInt, Int> {
    override fun lift(value: Int): UInt {
        return value.toUInt()
    }

    override fun read(buf: ByteBuffer): UInt {
        return lift(buf.getInt())
    }

    override fun lower(value: UInt): Int {
        return value.toInt()
    }

    /**
     * Always four bytes, the width that read and write use.
     */
    override fun allocationSize(value: UInt) = 4

    override fun write(value: UInt, buf: ByteBuffer) {
        buf.putInt(value.toInt())
    }
}
