/*
 * Encodes the SasState sealed hierarchy as a 4-byte integer tag from 1 to 6. Only the variants
 * that carry data add a payload: KeysExchanged writes its optional emoji list and then its
 * decimals, and Cancelled writes its cancel info. read dispatches on the same tags, so the tag
 * numbers and payload order must stay the same across read, write and allocationSize.
 */
package org.gallarel.rustcomponents.sdk.crypto

import java.nio.ByteBuffer

object FfiConverterTypeSasState : FfiConverterRustBuffer<SasState>{
    override fun read(buf: ByteBuffer): SasState {
        // A tag outside 1..6 matches no variant, so decoding throws instead of reading further
        // bytes.
        return when(buf.getInt()) {
            1 -> SasState.Started
            2 -> SasState.Accepted
            3 -> SasState.KeysExchanged(
                emojis = FfiConverterOptionalSequenceInt.read(buf),
                decimals = FfiConverterSequenceInt.read(buf),
            )
            4 -> SasState.Confirmed
            5 -> SasState.Done
            6 -> SasState.Cancelled(
                cancelInfo = FfiConverterTypeCancelInfo.read(buf),
            )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    override fun allocationSize(value: SasState): Int {
        // The 4 covers the tag. For example, Started or Done needs exactly 4 bytes, while
        // KeysExchanged adds the sizes of its emoji list and its decimal list.
        return 4 + when(value) {
            is SasState.Started -> 0
            is SasState.Accepted -> 0
            is SasState.KeysExchanged -> (
                FfiConverterOptionalSequenceInt.allocationSize(value.emojis)
                + FfiConverterSequenceInt.allocationSize(value.decimals)
            )
            is SasState.Confirmed -> 0
            is SasState.Done -> 0
            is SasState.Cancelled -> (
                FfiConverterTypeCancelInfo.allocationSize(value.cancelInfo)
            )
        }
    }

    override fun write(value: SasState, buf: ByteBuffer) {
        // The when covers every SasState variant, so a new variant needs a branch here, a size
        // case in allocationSize and a tag in read.
        when(value) {
            is SasState.Started -> {
                buf.putInt(1)
                Unit
            }
            is SasState.Accepted -> {
                buf.putInt(2)
                Unit
            }
            is SasState.KeysExchanged -> {
                buf.putInt(3)
                // The emojis are written before the decimals, which is the order read expects.
                FfiConverterOptionalSequenceInt.write(value.emojis, buf)
                FfiConverterSequenceInt.write(value.decimals, buf)
                Unit
            }
            is SasState.Confirmed -> {
                buf.putInt(4)
                Unit
            }
            is SasState.Done -> {
                buf.putInt(5)
                Unit
            }
            is SasState.Cancelled -> {
                buf.putInt(6)
                FfiConverterTypeCancelInfo.write(value.cancelInfo, buf)
                Unit
            }
        }
    }


}
