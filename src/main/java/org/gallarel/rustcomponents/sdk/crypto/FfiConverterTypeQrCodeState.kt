/*
 * Converts QrCodeState to and from a ByteBuffer as a 4-byte int tag, numbered 1 to 6 in
 * declaration order from Started to Cancelled. Only Cancelled is followed by a payload, its
 * CancelInfo. read, allocationSize and write must agree on the tag numbers and on the payload
 * order, so a change in one needs the same change in the other two.
 */
package org.gallarel.rustcomponents.sdk.crypto

import java.nio.ByteBuffer

object FfiConverterTypeQrCodeState : FfiConverterRustBuffer<QrCodeState> {
    override fun read(buf: ByteBuffer): QrCodeState {
        // The tag is consumed first. Tag 0, a negative value or anything above 6 falls to else and
        // throws. Tag 6 goes on to read the CancelInfo bytes that follow it directly.
        return when(buf.getInt()) {
            1 -> QrCodeState.Started
            2 -> QrCodeState.Scanned
            3 -> QrCodeState.Confirmed
            4 -> QrCodeState.Reciprocated
            5 -> QrCodeState.Done
            6 -> QrCodeState.Cancelled(
                cancelInfo = FfiConverterTypeCancelInfo.read(buf),
            )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Every variant costs 4 bytes for its tag. Cancelled adds whatever FfiConverterTypeCancelInfo
     * reports for its payload, so the total matches what write emits.
     */
    override fun allocationSize(value: QrCodeState): Int {
        return when(value) {
            is QrCodeState.Started -> 4
            is QrCodeState.Scanned -> 4
            is QrCodeState.Confirmed -> 4
            is QrCodeState.Reciprocated -> 4
            is QrCodeState.Done -> 4
            is QrCodeState.Cancelled -> (
                4
                + FfiConverterTypeCancelInfo.allocationSize(value.cancelInfo)
            )
        }
    }

    override fun write(value: QrCodeState, buf: ByteBuffer) {
        when(value) {
            is QrCodeState.Started -> {
                buf.putInt(1)
                Unit
            }
            is QrCodeState.Scanned -> {
                buf.putInt(2)
                Unit
            }
            is QrCodeState.Confirmed -> {
                buf.putInt(3)
                Unit
            }
            is QrCodeState.Reciprocated -> {
                buf.putInt(4)
                Unit
            }
            is QrCodeState.Done -> {
                buf.putInt(5)
                Unit
            }
            is QrCodeState.Cancelled -> {
                // The tag goes in before the payload, which is the order read expects.
                buf.putInt(6)
                FfiConverterTypeCancelInfo.write(value.cancelInfo, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
