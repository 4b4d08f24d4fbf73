/*
 * Encodes DeviceLists as two string sequences, the changed list first and then the left list, and
 * decodes them in that same order; changing the order in one method alone would swap the two
 * lists.
 */
package org.gallarel.rustcomponents.sdk.crypto

import java.nio.ByteBuffer

public object FfiConverterTypeDeviceLists: FfiConverterRustBuffer<DeviceLists> {
    override fun read(buf: ByteBuffer): DeviceLists {
        return DeviceLists(
            FfiConverterSequenceString.read(buf),
            FfiConverterSequenceString.read(buf),
        )
    }

    override fun allocationSize(value: DeviceLists) = (
            FfiConverterSequenceString.allocationSize(value.changed)
            + FfiConverterSequenceString.allocationSize(value.left)
    )

    override fun write(value: DeviceLists, buf: ByteBuffer) {
        FfiConverterSequenceString.write(value.changed, buf)
        FfiConverterSequenceString.write(value.left, buf)
    }
}
