/*
 * Encodes a CrossSigningKeyExport into a byte buffer as three optional strings and decodes it
 * back. allocationSize sums the same three sizes, so the buffer can be sized before write fills
 * it.
 */
package org.gallarel.rustcomponents.sdk.crypto

import java.nio.ByteBuffer

public object FfiConverterTypeCrossSigningKeyExport : FfiConverterRustBuffer<CrossSigningKeyExport> {
    /**
     * Reads are positional, so this master, self-signing, user-signing order must match write
     * exactly, or each key lands in the wrong field.
     */
    override fun read(buf: ByteBuffer): CrossSigningKeyExport {
        return CrossSigningKeyExport(
            masterKey = FfiConverterOptionalString.read(buf),
            selfSigningKey = FfiConverterOptionalString.read(buf),
            userSigningKey = FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: CrossSigningKeyExport) =
        (
            FfiConverterOptionalString.allocationSize(value.masterKey)
                + FfiConverterOptionalString.allocationSize(value.selfSigningKey)
                + FfiConverterOptionalString.allocationSize(value.userSigningKey)
        )

    override fun write(value: CrossSigningKeyExport, buf: ByteBuffer) {
        FfiConverterOptionalString.write(value.masterKey, buf)
        FfiConverterOptionalString.write(value.selfSigningKey, buf)
        FfiConverterOptionalString.write(value.userSigningKey, buf)
    }
}
