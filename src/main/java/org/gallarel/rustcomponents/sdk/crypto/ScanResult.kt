/*
 * Holds a QR code and an outgoing verification request; destroy releases both together.
 */
package org.gallarel.rustcomponents.sdk.crypto

data class ScanResult (
    var `qr`: QrCode, 
    var `request`: OutgoingVerificationRequest
) : Disposable {
    override fun destroy() {
        Disposable.destroy(
            this.`qr`, 
            this.`request`
        )
    }

}
