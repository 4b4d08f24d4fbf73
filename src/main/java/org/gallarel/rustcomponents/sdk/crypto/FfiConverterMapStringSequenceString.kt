/*
 * Converts a map of strings to string lists to and from a ByteBuffer as a four-byte count followed
 * by each key and its list, with FfiConverterSequenceString handling the list.
 */
package org.gallarel.rustcomponents.sdk.crypto

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterMapStringSequenceString : FfiConverterRustBuffer<Map<String, List<String>>> {
    override fun read(buf: ByteBuffer): Map<String, List<String>> {
        val items : MutableMap<String, List<String>> = mutableMapOf()
        val len = buf.getInt()
        repeat(len) {
            val k = FfiConverterString.read(buf)
            val v = FfiConverterSequenceString.read(buf)
            // A repeated key replaces the earlier list, so the map may end up with fewer entries
            // than len.
            items[k] = v
        }
        return items
    }

    override fun allocationSize(value: Map<String, List<String>>)
            = 4 + value.entries.map {
                FfiConverterString.allocationSize(it.key) + FfiConverterSequenceString.allocationSize(it.value) }.sum()

    override fun write(value: Map<String, List<String>>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
                entry ->
                FfiConverterString.write(entry.key, buf)
                    FfiConverterSequenceString.write(entry.value, buf)

        }
    }
}
