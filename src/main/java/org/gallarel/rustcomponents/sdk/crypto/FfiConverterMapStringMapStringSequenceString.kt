/*
 * Converts a map of strings to inner string-to-string-list maps to and from a ByteBuffer as a
 * four-byte count, then each key followed by its inner map, which
 * FfiConverterMapStringSequenceString encodes, reads and sizes.
 */
package org.gallarel.rustcomponents.sdk.crypto

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterMapStringMapStringSequenceString : FfiConverterRustBuffer<Map<String, Map<String, List<String>>>> {
    override fun read(buf: ByteBuffer): Map<String, Map<String, List<String>>> {
        val items : MutableMap<String, Map<String, List<String>>> = mutableMapOf()
        val len = buf.getInt()
        repeat(len) {
            val k = FfiConverterString.read(buf)
            // The key has to be read first because entries sit back to back with no offsets, so
            // the inner map's read starts where the key ended.
            val v = FfiConverterMapStringSequenceString.read(buf)
            items[k] = v
        }
        return items
    }

    override fun allocationSize(value: Map<String, Map<String, List<String>>>)
            = 4 + value.entries.map {
                FfiConverterString.allocationSize(it.key) + FfiConverterMapStringSequenceString.allocationSize(it.value) }.sum()

    override fun write(value: Map<String, Map<String, List<String>>>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
                entry ->
                FfiConverterString.write(entry.key, buf)
                    FfiConverterMapStringSequenceString.write(entry.value, buf)

        }
    }
}
