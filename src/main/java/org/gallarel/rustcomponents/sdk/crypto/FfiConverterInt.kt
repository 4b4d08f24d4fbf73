/*
 * Passes Int values across the foreign call boundary unchanged, and reads or writes them in a
 * ByteBuffer as four bytes in the buffer's byte order.
 */
package org.gallarel.rustcomponents.sdk.crypto

import java.nio.ByteBuffer

object FfiConverterInt: FfiConverter<Int, Int> {
    override fun lift(value: Int): Int {
        return value
    }

    override fun read(buf: ByteBuffer): Int {
        return buf.getInt()
    }

    override fun lower(value: Int): Int {
        return value
    }

    override fun allocationSize(value: Int): Int = 4

    override fun write(value: Int, buf: ByteBuffer) {
        buf.putInt(value)
    }
}
