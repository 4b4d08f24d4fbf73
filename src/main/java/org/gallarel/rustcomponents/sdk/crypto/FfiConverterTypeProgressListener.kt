/*
 * Hands the native library the foreign callback object for ProgressListener through its init
 * function. The call is wrapped in rustCall, which supplies the status argument.
 */
package org.gallarel.rustcomponents.sdk.crypto

internal object FfiConverterTypeProgressListener : FfiConverterCallbackInterface<ProgressListener>(
    foreignCallback = ForeignCallbackTypeProgressListener()
) {
    override fun register(lib: _UniFFILib) {
        rustCall() { status ->
            lib.uniffi_matrix_sdk_crypto_ffi_fn_init_callback_progresslistener(this.foreignCallback, status)
        }
    }
}
