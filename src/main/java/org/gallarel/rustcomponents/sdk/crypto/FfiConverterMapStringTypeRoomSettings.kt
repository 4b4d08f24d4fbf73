/*
 * Encodes a map from string to RoomSettings as a 4-byte count followed by key-value pairs, with
 * FfiConverterString handling each key and FfiConverterTypeRoomSettings each value; allocationSize
 * sums the same pieces that write produces.
 */
package org.gallarel.rustcomponents.sdk.crypto

import java.nio.ByteBuffer

public object FfiConverterMapStringTypeRoomSettings: FfiConverterRustBuffer<Map<String, RoomSettings>> {
    override fun read(buf: ByteBuffer): Map<String, RoomSettings> {
        val items : MutableMap<String, RoomSettings> = mutableMapOf()
        val len = buf.getInt()
        repeat(len) {
            val k = FfiConverterString.read(buf)
            val v = FfiConverterTypeRoomSettings.read(buf)
            // A later duplicate of a key overwrites the earlier one.
            items[k] = v
        }
        return items
    }

    override fun allocationSize(value: Map<String, RoomSettings>): Int {
        // Covers the count alone, so an empty map needs exactly 4 bytes.
        val spaceForMapSize = 4
        val spaceForChildren = value.map { (k, v) ->
            FfiConverterString.allocationSize(k) +
            FfiConverterTypeRoomSettings.allocationSize(v)
        }.sum()
        return spaceForMapSize + spaceForChildren
    }

    override fun write(value: Map<String, RoomSettings>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            FfiConverterTypeRoomSettings.write(v, buf)
        }
    }
}
