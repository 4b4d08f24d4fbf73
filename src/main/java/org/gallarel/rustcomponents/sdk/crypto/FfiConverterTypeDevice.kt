/*
 * Serializes the Device record field by field into a buffer and rebuilds it from one. read,
 * allocationSize and write each walk the nine fields in one fixed sequence: user id, device id,
 * key map, algorithm list, optional display name, three trust and block flags, then the first-seen
 * timestamp. Adding or reordering a field means changing all three together, or read will consume
 * bytes meant for another field.
 */
package org.gallarel.rustcomponents.sdk.crypto

import java.nio.ByteBuffer

public object FfiConverterTypeDevice: FfiConverterRustBuffer<Device> {
    override fun read(buf: ByteBuffer): Device {
        // Arguments are positional and must follow both the constructor's parameter order and the
        // order write uses.
        return Device(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterMapStringString.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterULong.read(buf),
        )
    }

    /**
     * Sums each field's own encoded size so the buffer can be sized before write runs.
     */
    override fun allocationSize(value: Device) = (
            FfiConverterString.allocationSize(value.userId)
            + FfiConverterString.allocationSize(value.deviceId)
            + FfiConverterMapStringString.allocationSize(value.keys)
            + FfiConverterSequenceString.allocationSize(value.algorithms)
            + FfiConverterOptionalString.allocationSize(value.displayName)
            + FfiConverterBoolean.allocationSize(value.isBlocked)
            + FfiConverterBoolean.allocationSize(value.locallyTrusted)
            + FfiConverterBoolean.allocationSize(value.crossSigningTrusted)
            + FfiConverterULong.allocationSize(value.firstTimeSeenTs)
    )

    /**
     * The order of these calls defines the wire layout that read consumes.
     */
    override fun write(value: Device, buf: ByteBuffer) {
        FfiConverterString.write(value.userId, buf)
        FfiConverterString.write(value.deviceId, buf)
        FfiConverterMapStringString.write(value.keys, buf)
        FfiConverterSequenceString.write(value.algorithms, buf)
        FfiConverterOptionalString.write(value.displayName, buf)
        FfiConverterBoolean.write(value.isBlocked, buf)
        FfiConverterBoolean.write(value.locallyTrusted, buf)
        FfiConverterBoolean.write(value.crossSigningTrusted, buf)
        FfiConverterULong.write(value.firstTimeSeenTs, buf)
    }
}
