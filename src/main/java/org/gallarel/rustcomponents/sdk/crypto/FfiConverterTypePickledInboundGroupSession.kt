/*
 * Serializes an inbound group session record as a flat sequence of seven fields: strings, a
 * string-to-string map, a list of strings and two booleans. The map and the list are passed to
 * their own converters, which encode their elements themselves. read, allocationSize and write
 * must agree on the order pickle, senderKey, signingKey, roomId, forwardingChains, imported,
 * backedUp.
 */
package org.gallarel.rustcomponents.sdk.crypto

import java.nio.ByteBuffer

internal object FfiConverterTypePickledInboundGroupSession: FfiConverterRustBuffer<PickledInboundGroupSession> {
    override fun read(buf: ByteBuffer): PickledInboundGroupSession {
        return PickledInboundGroupSession(
            pickle = FfiConverterString.read(buf),
            senderKey = FfiConverterString.read(buf),
            signingKey = FfiConverterMapStringString.read(buf),
            roomId = FfiConverterString.read(buf),
            forwardingChains = FfiConverterSequenceString.read(buf),
            imported = FfiConverterBoolean.read(buf),
            backedUp = FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: PickledInboundGroupSession): Int {
        return (
            FfiConverterString.allocationSize(value.pickle)
            + FfiConverterString.allocationSize(value.senderKey)
            + FfiConverterMapStringString.allocationSize(value.signingKey)
            + FfiConverterString.allocationSize(value.roomId)
            + FfiConverterSequenceString.allocationSize(value.forwardingChains)
            + FfiConverterBoolean.allocationSize(value.imported)
            + FfiConverterBoolean.allocationSize(value.backedUp)
        )
    }

    override fun write(value: PickledInboundGroupSession, buf: ByteBuffer) {
        FfiConverterString.write(value.pickle, buf)
        FfiConverterString.write(value.senderKey, buf)
        // The map and the list that follows are both variable length. Later fields therefore have
        // no fixed offset and can be found only by reading every earlier field in this order.
        FfiConverterMapStringString.write(value.signingKey, buf)
        FfiConverterString.write(value.roomId, buf)
        FfiConverterSequenceString.write(value.forwardingChains, buf)
        FfiConverterBoolean.write(value.imported, buf)
        FfiConverterBoolean.write(value.backedUp, buf)
    }


}
