/*
 * Kotlin handle to the native dehydrated-devices object, reached through its FFIObject pointer.
 * create asks the native side for a new device and wraps the returned pointer as a
 * DehydratedDevice. rehydrate sends the pickle key, device id and device data, and lifts the
 * result into a RehydratedDevice. freeRustArcPtr releases the native object.
 */
package org.gallarel.rustcomponents.sdk.crypto

import com.sun.jna.Pointer

class DehydratedDevices: FFIObject, DehydratedDevicesInterface {
    @Suppress("UNUSED_PARAMETER")
    
    constructor(pointer: Pointer): super(pointer)

    override fun freeRustArcPtr() {
        uniffiRustCall { status ->
            _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_free_dehydrateddevices(this.pointer, status)
        }
    }

    
    /**
     * Runs through uniffiRustCall with no error handler, so no DehydrationException is declared.
     */
    @Suppress("ASSIGNED_BUT_NEVER_USED")override public fun `create`(): DehydratedDevice =
        callWithPointer {
    uniffiRustCall { _status ->
    _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_dehydrateddevices_create(
        it,
        
        _status)
}
        }.let {
            FfiConverterTypeDehydratedDevice.lift(it)
        }
    
    
    @Throws(DehydrationException::class)@Suppress("ASSIGNED_BUT_NEVER_USED")override public fun `rehydrate`(`pickleKey`: List<UByte>, `deviceId`: String, `deviceData`: String): RehydratedDevice =
        callWithPointer {
    uniffiRustCallWithError(DehydrationException) { _status ->
    _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_dehydrateddevices_rehydrate(
        it,
        FfiConverterSequenceUByte.lower(`pickleKey`),
        FfiConverterString.lower(`deviceId`),
        FfiConverterString.lower(`deviceData`),
        _status)
}
        }.let {
            FfiConverterTypeRehydratedDevice.lift(it)
        }
    
    
    
}
