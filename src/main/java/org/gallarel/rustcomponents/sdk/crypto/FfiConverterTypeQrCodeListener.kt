/*
 * Registers the QrCodeListener foreign callback object with the native library through its init
 * function, with rustCall supplying the status argument.
 */
package org.gallarel.rustcomponents.sdk.crypto

internal object FfiConverterTypeQrCodeListener : FfiConverterCallbackInterface<QrCodeListener>(
    foreignCallback = ForeignCallbackTypeQrCodeListener()
) {
    override fun register(lib: _UniFFILib) {
        rustCall() { status ->
            lib.uniffi_matrix_sdk_crypto_ffi_fn_init_callback_qrcodelistener(this.foreignCallback, status)
        }
    }
}
