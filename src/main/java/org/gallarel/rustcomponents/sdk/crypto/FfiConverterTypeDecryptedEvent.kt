/*
 * Encodes a DecryptedEvent as five consecutive fields, each handled by its own converter: the
 * clear event and sender key strings, an optional claimed key, a list of forwarding keys and a
 * shield state. allocationSize adds the five sizes so the buffer can be allocated before write
 * runs. read takes the fields back in the same order.
 */
package org.gallarel.rustcomponents.sdk.crypto

import java.nio.ByteBuffer

public object FfiConverterTypeDecryptedEvent : FfiConverterRustBuffer<DecryptedEvent> {
    override fun read(buf: ByteBuffer): DecryptedEvent {
        return DecryptedEvent(
            clearEvent = FfiConverterString.read(buf),
            senderCurve25519Key = FfiConverterString.read(buf),
            claimedEd25519Key = FfiConverterOptionalString.read(buf),
            forwardingCurve25519Chain = FfiConverterSequenceString.read(buf),
            shieldState = FfiConverterTypeShieldState.read(buf),
        )
    }

    override fun allocationSize(value: DecryptedEvent) =
        (
            FfiConverterString.allocationSize(value.clearEvent)
                + FfiConverterString.allocationSize(value.senderCurve25519Key)
                + FfiConverterOptionalString.allocationSize(value.claimedEd25519Key)
                + FfiConverterSequenceString.allocationSize(value.forwardingCurve25519Chain)
                + FfiConverterTypeShieldState.allocationSize(value.shieldState)
        )

    /**
     * The order here must equal read's, since the buffer holds no field names or offsets.
     */
    override fun write(value: DecryptedEvent, buf: ByteBuffer) {
        FfiConverterString.write(value.clearEvent, buf)
        FfiConverterString.write(value.senderCurve25519Key, buf)
        FfiConverterOptionalString.write(value.claimedEd25519Key, buf)
        FfiConverterSequenceString.write(value.forwardingCurve25519Chain, buf)
        FfiConverterTypeShieldState.write(value.shieldState, buf)
    }
}
