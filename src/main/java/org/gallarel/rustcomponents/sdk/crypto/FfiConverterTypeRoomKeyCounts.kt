/*
 * Serializes RoomKeyCounts as two consecutive Long values, total then backedUp, each handled by
 * FfiConverterLong. Swapping the order in read or write alone would silently exchange the two
 * counts.
 */
package org.gallarel.rustcomponents.sdk.crypto

import java.nio.ByteBuffer

object FfiConverterTypeRoomKeyCounts : FfiConverterRustBuffer<RoomKeyCounts> {
    override fun read(buf: ByteBuffer): RoomKeyCounts {
        return RoomKeyCounts(
            total = FfiConverterLong.read(buf),
            backedUp = FfiConverterLong.read(buf),
        )
    }

    override fun allocationSize(value: RoomKeyCounts) = (
            FfiConverterLong.allocationSize(value.total)
                    + FfiConverterLong.allocationSize(value.backedUp)
            )

    override fun write(value: RoomKeyCounts, buf: ByteBuffer) {
        FfiConverterLong.write(value.total, buf)
        FfiConverterLong.write(value.backedUp, buf)
    }
}
