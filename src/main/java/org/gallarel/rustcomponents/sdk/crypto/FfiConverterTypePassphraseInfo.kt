/*
 * Encodes passphrase key-derivation parameters as a salt string followed by an iteration count
 * integer, with no tag of its own. The read, size and write steps must keep this same two-field
 * order.
 */
package org.gallarel.rustcomponents.sdk.crypto

import java.nio.ByteBuffer

internal object FfiConverterTypePassphraseInfo: FfiConverterRustBuffer<PassphraseInfo> {
    override fun read(buf: ByteBuffer): PassphraseInfo {
        return PassphraseInfo(
            privateKeySalt = FfiConverterString.read(buf),
            privateKeyIterations = FfiConverterInt.read(buf),
        )
    }

    override fun allocationSize(value: PassphraseInfo): Int {
        return (
            FfiConverterString.allocationSize(value.privateKeySalt)
            + FfiConverterInt.allocationSize(value.privateKeyIterations)
        )
    }

    override fun write(value: PassphraseInfo, buf: ByteBuffer) {
        FfiConverterString.write(value.privateKeySalt, buf)
        FfiConverterInt.write(value.privateKeyIterations, buf)
    }


}
