/*
 * Kotlin handle to a native dehydrated device, held as an FFIObject pointer. keysForUpload
 * converts the display name and pickle key to FFI values and calls the native method with this
 * object's pointer. It maps a failure to DehydrationException and lifts the result into an
 * UploadDehydratedDeviceRequest.
 */
package org.gallarel.rustcomponents.sdk.crypto

import com.sun.jna.Pointer

class DehydratedDevice: FFIObject, DehydratedDeviceInterface {
    @Suppress("UNUSED_PARAMETER")
    
    constructor(pointer: Pointer): super(pointer)

    /**
     * Frees the native object behind the pointer, after which the pointer must not be used.
     */
    override fun freeRustArcPtr() {
        uniffiRustCall { status ->
            _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_free_dehydrateddevice(this.pointer, status)
        }
    }

    @Throws(DehydrationException::class)@Suppress("ASSIGNED_BUT_NEVER_USED")override public fun `keysForUpload`(`deviceDisplayName`: String, `pickleKey`: List<UByte>): UploadDehydratedDeviceRequest =
        callWithPointer {
    uniffiRustCallWithError(DehydrationException) { _status ->
    _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_dehydrateddevice_keys_for_upload(
        it,
        FfiConverterString.lower(`deviceDisplayName`),
        FfiConverterSequenceUByte.lower(`pickleKey`),
        _status)
}
        }.let {
            FfiConverterTypeUploadDehydratedDeviceRequest.lift(it)
        }
    
    
    
}
