/*
 * Callback type that QrCode.setChangesListener accepts, and onChange takes a QrCodeState.
 */
package org.gallarel.rustcomponents.sdk.crypto

interface QrCodeListener {
    fun onChange(state: QrCodeState)

}
