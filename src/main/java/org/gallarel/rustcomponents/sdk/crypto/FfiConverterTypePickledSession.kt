/*
 * Encodes a session record as four strings and one boolean, with the boolean third, between
 * senderKey and creationTime. The creation and last-use times travel as strings, so this converter
 * does not parse them. The three methods share this field order and must change together.
 */
package org.gallarel.rustcomponents.sdk.crypto

import java.nio.ByteBuffer

internal object FfiConverterTypePickledSession: FfiConverterRustBuffer<PickledSession> {
    override fun read(buf: ByteBuffer): PickledSession {
        return PickledSession(
            pickle = FfiConverterString.read(buf),
            senderKey = FfiConverterString.read(buf),
            createdUsingFallbackKey = FfiConverterBoolean.read(buf),
            creationTime = FfiConverterString.read(buf),
            lastUseTime = FfiConverterString.read(buf),
        )
    }

    /**
     * This must stay the sum of exactly the five fields that write emits, so that a buffer
     * allocated from it fits the written bytes.
     */
    override fun allocationSize(value: PickledSession): Int {
        return (
            FfiConverterString.allocationSize(value.pickle)
            + FfiConverterString.allocationSize(value.senderKey)
            + FfiConverterBoolean.allocationSize(value.createdUsingFallbackKey)
            + FfiConverterString.allocationSize(value.creationTime)
            + FfiConverterString.allocationSize(value.lastUseTime)
        )
    }

    override fun write(value: PickledSession, buf: ByteBuffer) {
        FfiConverterString.write(value.pickle, buf)
        FfiConverterString.write(value.senderKey, buf)
        FfiConverterBoolean.write(value.createdUsingFallbackKey, buf)
        FfiConverterString.write(value.creationTime, buf)
        FfiConverterString.write(value.lastUseTime, buf)
    }


}
