/*
 * Converts RoomSettings across the FFI boundary by encoding the encryption algorithm and then the
 * trusted-devices flag, with nothing between them.
 */
package org.gallarel.rustcomponents.sdk.crypto

import java.nio.ByteBuffer

object FfiConverterTypeRoomSettings: FfiConverterRustBuffer<RoomSettings> {
    override fun read(buf: ByteBuffer): RoomSettings {
        return RoomSettings(
            algorithm = FfiConverterTypeEventEncryptionAlgorithm.read(buf),
            onlyAllowTrustedDevices = FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: RoomSettings) = (
            FfiConverterTypeEventEncryptionAlgorithm.allocationSize(value.algorithm)
                    + FfiConverterBoolean.allocationSize(value.onlyAllowTrustedDevices)
            )

    /**
     * The order must match read, with the algorithm first and then the boolean. If they were
     * swapped, read would decode the flag bytes as the algorithm.
     */
    override fun write(value: RoomSettings, buf: ByteBuffer) {
        FfiConverterTypeEventEncryptionAlgorithm.write(value.algorithm, buf)
        FfiConverterBoolean.write(value.onlyAllowTrustedDevices, buf)
    }
}
