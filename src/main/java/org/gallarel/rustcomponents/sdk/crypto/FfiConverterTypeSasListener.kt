/*
 * Converts SasListener callback objects. register passes Rust the foreign callback that Rust uses
 * to call into Kotlin listener methods.
 */
package org.gallarel.rustcomponents.sdk.crypto

object FfiConverterTypeSasListener: FfiConverterCallbackInterface<SasListener>(
    foreignCallback = ForeignCallbackTypeSasListener()
) {
    internal override fun register(lib: _UniFFILib) {
        rustCall() { status ->
            lib.uniffi_matrix_sdk_crypto_ffi_fn_init_callback_saslistener(this.foreignCallback, status)
        }
    }
}
