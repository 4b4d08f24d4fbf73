/*
 * Converts CrossSigningStatus to and from a byte buffer as three booleans in the order master,
 * self-signing, user-signing. allocationSize adds up the three encoded sizes that write then
 * emits.
 */
package org.gallarel.rustcomponents.sdk.crypto

import java.nio.ByteBuffer

public object FfiConverterTypeCrossSigningStatus : FfiConverterRustBuffer<CrossSigningStatus> {
    /**
     * Nothing in the buffer marks which flag is which, so read and write must keep the same field
     * order.
     */
    override fun read(buf: ByteBuffer): CrossSigningStatus {
        return CrossSigningStatus(
            hasMaster = FfiConverterBoolean.read(buf),
            hasSelfSigning = FfiConverterBoolean.read(buf),
            hasUserSigning = FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: CrossSigningStatus) =
        (
            FfiConverterBoolean.allocationSize(value.hasMaster)
                + FfiConverterBoolean.allocationSize(value.hasSelfSigning)
                + FfiConverterBoolean.allocationSize(value.hasUserSigning)
        )

    override fun write(value: CrossSigningStatus, buf: ByteBuffer) {
        FfiConverterBoolean.write(value.hasMaster, buf)
        FfiConverterBoolean.write(value.hasSelfSigning, buf)
        FfiConverterBoolean.write(value.hasUserSigning, buf)
    }
}
