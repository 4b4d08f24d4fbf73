/*
 * Converts an account record to and from the native buffer as three strings, a boolean and a long,
 * written back to back in a fixed order. The buffer carries no field names, so read,
 * allocationSize and write must list the fields identically. Reordering any one field shifts every
 * field after it.
 */
package org.gallarel.rustcomponents.sdk.crypto

import java.nio.ByteBuffer

internal object FfiConverterTypePickledAccount: FfiConverterRustBuffer<PickledAccount> {
    override fun read(buf: ByteBuffer): PickledAccount {
        return PickledAccount(
            userId = FfiConverterString.read(buf),
            deviceId = FfiConverterString.read(buf),
            pickle = FfiConverterString.read(buf),
            shared = FfiConverterBoolean.read(buf),
            uploadedSignedKeyCount = FfiConverterLong.read(buf),
        )
    }

    /**
     * The size is the plain sum of each field's encoded size, because no tag or wrapper surrounds
     * the record.
     */
    override fun allocationSize(value: PickledAccount): Int {
        return (
            FfiConverterString.allocationSize(value.userId)
            + FfiConverterString.allocationSize(value.deviceId)
            + FfiConverterString.allocationSize(value.pickle)
            + FfiConverterBoolean.allocationSize(value.shared)
            + FfiConverterLong.allocationSize(value.uploadedSignedKeyCount)
        )
    }

    override fun write(value: PickledAccount, buf: ByteBuffer) {
        FfiConverterString.write(value.userId, buf)
        FfiConverterString.write(value.deviceId, buf)
        FfiConverterString.write(value.pickle, buf)
        FfiConverterBoolean.write(value.shared, buf)
        FfiConverterLong.write(value.uploadedSignedKeyCount, buf)
    }


}
