/*
 * Converts a string-to-int map to and from a ByteBuffer as a four-byte entry count followed by
 * each key and then its value, read back in that same order.
 */
package org.gallarel.rustcomponents.sdk.crypto

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterMapStringInt : FfiConverterRustBuffer<Map<String, Int>> {
    override fun read(buf: ByteBuffer): Map<String, Int> {
        val items : MutableMap<String, Int> = mutableMapOf()
        val len = buf.getInt()
        // A key that appears twice keeps the later value, so the result can hold fewer than len
        // entries.
        repeat(len) {
            val k = FfiConverterString.read(buf)
            val v = FfiConverterInt.read(buf)
            items[k] = v
        }
        return items
    }

    /**
     * Example: one entry whose key FfiConverterString sizes at 9 bytes needs 4 + 9 + 4 = 17 bytes,
     * and an empty map needs just 4.
     */
    override fun allocationSize(value: Map<String, Int>)
            = 4 + value.entries.map {
                FfiConverterString.allocationSize(it.key) + FfiConverterInt.allocationSize(it.value) }.sum()

    override fun write(value: Map<String, Int>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
                entry ->
                FfiConverterString.write(entry.key, buf)
                    FfiConverterInt.write(entry.value, buf)

        }
    }
}
