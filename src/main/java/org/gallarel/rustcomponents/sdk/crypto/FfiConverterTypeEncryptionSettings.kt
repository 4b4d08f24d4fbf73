/*
 * Serializes EncryptionSettings as five consecutive fields: the algorithm tag, two unsigned longs
 * for rotation period and rotation message count, the history visibility tag, and a boolean for
 * trusted-only devices. Both enum fields delegate to their own converters. read, allocationSize
 * and write must keep the same field order.
 */
package org.gallarel.rustcomponents.sdk.crypto

import java.nio.ByteBuffer

public object FfiConverterTypeEncryptionSettings: FfiConverterRustBuffer<EncryptionSettings> {
    override fun read(buf: ByteBuffer): EncryptionSettings {
        return EncryptionSettings(
            FfiConverterTypeEventEncryptionAlgorithm.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterTypeHistoryVisibility.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    /**
     * Each enum part contributes a fixed 4 bytes, added to the sizes of the two ULongs and the
     * boolean.
     */
    override fun allocationSize(value: EncryptionSettings) = (
            FfiConverterTypeEventEncryptionAlgorithm.allocationSize(value.algorithm)
            + FfiConverterULong.allocationSize(value.rotationPeriod)
            + FfiConverterULong.allocationSize(value.rotationPeriodMsgs)
            + FfiConverterTypeHistoryVisibility.allocationSize(value.historyVisibility)
            + FfiConverterBoolean.allocationSize(value.onlyAllowTrustedDevices)
    )

    override fun write(value: EncryptionSettings, buf: ByteBuffer) {
        FfiConverterTypeEventEncryptionAlgorithm.write(value.algorithm, buf)
        FfiConverterULong.write(value.rotationPeriod, buf)
        FfiConverterULong.write(value.rotationPeriodMsgs, buf)
        FfiConverterTypeHistoryVisibility.write(value.historyVisibility, buf)
        FfiConverterBoolean.write(value.onlyAllowTrustedDevices, buf)
    }
}
