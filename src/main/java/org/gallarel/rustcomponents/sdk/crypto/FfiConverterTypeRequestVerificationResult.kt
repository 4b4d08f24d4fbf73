/*
 * Serializes RequestVerificationResult as its verification field followed directly by its request
 * field, with no tag or separator between them. read must consume the two in that same order.
 * allocationSize is simply the two nested sizes added together.
 */
package org.gallarel.rustcomponents.sdk.crypto

import java.nio.ByteBuffer

object FfiConverterTypeRequestVerificationResult: FfiConverterRustBuffer<RequestVerificationResult> {
    override fun read(buf: ByteBuffer): RequestVerificationResult {
        return RequestVerificationResult(
            verification = FfiConverterTypeVerificationRequest.read(buf),
            request = FfiConverterTypeOutgoingVerificationRequest.read(buf),
        )
    }

    override fun allocationSize(value: RequestVerificationResult) = (
            FfiConverterTypeVerificationRequest.allocationSize(value.verification)
                    + FfiConverterTypeOutgoingVerificationRequest.allocationSize(value.request)
            )

    override fun write(value: RequestVerificationResult, buf: ByteBuffer) {
        // Nothing marks where verification ends, so it must be written before request.
        FfiConverterTypeVerificationRequest.write(value.verification, buf)
        FfiConverterTypeOutgoingVerificationRequest.write(value.request, buf)
    }
}
