/*
 * Declares the operations a QR-code verification object offers, and QrCode implements each of them
 * by calling into the native library.
 */
package org.gallarel.rustcomponents.sdk.crypto

interface QrCodeInterface {
    fun cancel(cancelCode: kotlin.String): OutgoingVerificationRequest?

    fun cancelInfo(): CancelInfo?

    fun confirm(): ConfirmVerificationResult?

    fun flowId(): kotlin.String

    /**
     * The return type is nullable, so callers must handle the case where no QR string comes back.
     */
    fun generateQrCode(): kotlin.String?

    fun hasBeenScanned(): kotlin.Boolean

    fun isCancelled(): kotlin.Boolean

    fun isDone(): kotlin.Boolean

    fun otherDeviceId(): kotlin.String

    fun otherUserId(): kotlin.String

    fun reciprocated(): kotlin.Boolean

    fun roomId(): kotlin.String?

    fun setChangesListener(listener: QrCodeListener)

    fun state(): QrCodeState

    fun weStarted(): kotlin.Boolean

}
