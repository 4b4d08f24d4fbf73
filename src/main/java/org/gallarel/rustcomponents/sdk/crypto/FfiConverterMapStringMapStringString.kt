/*
 * Converts a map of strings to string-to-string maps to and from a ByteBuffer as a four-byte count
 * followed by key and inner map pairs, with FfiConverterMapStringString handling each inner map.
 */
package org.gallarel.rustcomponents.sdk.crypto

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterMapStringMapStringString : FfiConverterRustBuffer<Map<String, Map<String, String>>> {
    override fun read(buf: ByteBuffer): Map<String, Map<String, String>> {
        val items : MutableMap<String, Map<String, String>> = mutableMapOf()
        val len = buf.getInt()
        repeat(len) {
            val k = FfiConverterString.read(buf)
            val v = FfiConverterMapStringString.read(buf)
            items[k] = v
        }
        return items
    }

    override fun allocationSize(value: Map<String, Map<String, String>>)
            = 4 + value.entries.map {
                // Example: an empty map needs 4 bytes, and each entry adds its key's size plus the
                // whole inner map's size, including that map's own count.
                FfiConverterString.allocationSize(it.key) + FfiConverterMapStringString.allocationSize(it.value) }.sum()

    override fun write(value: Map<String, Map<String, String>>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
                entry ->
                FfiConverterString.write(entry.key, buf)
                    FfiConverterMapStringString.write(entry.value, buf)

        }
    }
}
