/*
 * Reads and writes a map from string to SignatureState as a 4-byte count followed by alternating
 * keys and values, with FfiConverterTypeSignatureState handling each value.
 */
package org.gallarel.rustcomponents.sdk.crypto

import java.nio.ByteBuffer

public object FfiConverterMapStringTypeSignatureState: FfiConverterRustBuffer<Map<String, SignatureState>> {
    override fun read(buf: ByteBuffer): Map<String, SignatureState> {
        val items : MutableMap<String, SignatureState> = mutableMapOf()
        val len = buf.getInt()
        // A negative count makes repeat run zero times, giving an empty map.
        repeat(len) {
            val k = FfiConverterString.read(buf)
            val v = FfiConverterTypeSignatureState.read(buf)
            items[k] = v
        }
        return items
    }

    override fun allocationSize(value: Map<String, SignatureState>): Int {
        val spaceForMapSize = 4
        val spaceForChildren = value.map { (k, v) ->
            FfiConverterString.allocationSize(k) +
            FfiConverterTypeSignatureState.allocationSize(v)
        }.sum()
        return spaceForMapSize + spaceForChildren
    }

    override fun write(value: Map<String, SignatureState>, buf: ByteBuffer) {
        buf.putInt(value.size)
        // Each value is written straight after its key, matching the order read expects.
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            FfiConverterTypeSignatureState.write(v, buf)
        }
    }
}
