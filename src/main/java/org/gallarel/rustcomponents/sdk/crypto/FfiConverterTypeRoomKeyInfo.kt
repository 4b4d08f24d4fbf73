/*
 * Converts RoomKeyInfo to and from a RustBuffer as four strings in a row: algorithm, room id,
 * sender key and session id. The buffer carries no field tags, so read, write and allocationSize
 * must all visit the fields in this same order.
 */
package org.gallarel.rustcomponents.sdk.crypto

import java.nio.ByteBuffer

object FfiConverterTypeRoomKeyInfo : FfiConverterRustBuffer<RoomKeyInfo> {
    override fun read(buf: ByteBuffer): RoomKeyInfo {
        return RoomKeyInfo(
                algorithm = FfiConverterString.read(buf),
                roomId = FfiConverterString.read(buf),
                senderKey = FfiConverterString.read(buf),
                sessionId = FfiConverterString.read(buf),
        )
    }

    /**
     * Adds up the encoded size of each of the four strings, so the buffer can be sized exactly
     * before write fills it.
     */
    override fun allocationSize(value: RoomKeyInfo) =
        (FfiConverterString.allocationSize(value.algorithm) +
            FfiConverterString.allocationSize(value.roomId) +
            FfiConverterString.allocationSize(value.senderKey) +
            FfiConverterString.allocationSize(value.sessionId))

    override fun write(value: RoomKeyInfo, buf: ByteBuffer) {
            FfiConverterString.write(value.algorithm, buf)
            FfiConverterString.write(value.roomId, buf)
            FfiConverterString.write(value.senderKey, buf)
            FfiConverterString.write(value.sessionId, buf)
    }
}
