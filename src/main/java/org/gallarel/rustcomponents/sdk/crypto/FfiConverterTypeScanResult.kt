/*
 * Encodes a ScanResult as its QR code followed by its outgoing verification request, and each part
 * is handled by its own converter.
 */
package org.gallarel.rustcomponents.sdk.crypto

import java.nio.ByteBuffer

object FfiConverterTypeScanResult : FfiConverterRustBuffer<ScanResult> {
    override fun read(buf: ByteBuffer): ScanResult {
        return ScanResult(
            qr = FfiConverterTypeQrCode.read(buf),
            request = FfiConverterTypeOutgoingVerificationRequest.read(buf),
        )
    }

    override fun allocationSize(value: ScanResult) = (
            FfiConverterTypeQrCode.allocationSize(value.qr)
                    + FfiConverterTypeOutgoingVerificationRequest.allocationSize(value.request)
            )

    /**
     * The write order must mirror read, because the buffer holds no markers between the two parts.
     */
    override fun write(value: ScanResult, buf: ByteBuffer) {
        FfiConverterTypeQrCode.write(value.qr, buf)
        FfiConverterTypeOutgoingVerificationRequest.write(value.request, buf)
    }
}
