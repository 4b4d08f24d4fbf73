/*
 * Wraps a native verification-request object, held behind a JNA Pointer, and offers its queries
 * and actions as Kotlin methods. Every method takes the same path: callWithPointer hands the
 * stored pointer to a block, rustCall or rustCallWithError runs the native function with a status
 * out-parameter, and an FfiConverter lifts the raw result into a Kotlin value. Arguments go the
 * other way through lower. Nullable results use ?.let, so a null raw value skips lifting and comes
 * back as null. The only state is the pointer inherited from FFIObject, and freeRustArcPtr is the
 * one place that uses it without callWithPointer.
 */
package org.gallarel.rustcomponents.sdk.crypto

import com.sun.jna.Pointer

/**
 * This class declares no fields of its own, so each query below reads from the native side through
 * the handle given to FFIObject.
 */
@kotlin.ExperimentalUnsignedTypes
class VerificationRequest(
    pointer: Pointer,
) : FFIObject(pointer), VerificationRequestInterface {

    /**
    * Accept the verification request advertising the given
    * `methods` as our supported verification methods.
    */
    override fun `accept`(`methods`: List<String>): OutgoingVerificationRequest? =
        callWithPointer {
    // The methods list is lowered inside the block, so the conversion happens within the same
    // callWithPointer call that supplies the handle.
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_verificationrequest_accept(it, FfiConverterSequenceString.lower(`methods`), _status)
}
        }?.let {
            FfiConverterOptionalTypeOutgoingVerificationRequest.lift(it)
        }


    /**
     * As in accept, a null raw result short-circuits ?.let and is returned as null without calling
     * the converter.
     */
    override fun `cancel`(): OutgoingVerificationRequest? =
        callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_verificationrequest_cancel(it,  _status)
}
        }?.let {
            FfiConverterOptionalTypeOutgoingVerificationRequest.lift(it)
        }


    override fun `cancelInfo`(): CancelInfo? =
        callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_verificationrequest_cancel_info(it,  _status)
}
        }?.let {
            FfiConverterOptionalTypeCancelInfo.lift(it)
        }


    /**
     * flowId uses plain .let rather than ?.let, so its raw result is always passed to
     * FfiConverterString.lift and the return type is non-null. The boolean getters below follow
     * the same pattern with FfiConverterBoolean.
     */
    override fun `flowId`(): String =
        callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_verificationrequest_flow_id(it,  _status)
}
        }.let {
            FfiConverterString.lift(it)
        }


    override fun `isCancelled`(): kotlin.Boolean =
        callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_verificationrequest_is_cancelled(it,  _status)
}
        }.let {
            FfiConverterBoolean.lift(it)
        }


    override fun `isDone`(): kotlin.Boolean =
        callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_verificationrequest_is_done(it,  _status)
}
        }.let {
            FfiConverterBoolean.lift(it)
        }


    override fun `isPassive`(): kotlin.Boolean =
        callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_verificationrequest_is_passive(it,  _status)
}
        }.let {
            FfiConverterBoolean.lift(it)
        }


    override fun `isReady`(): kotlin.Boolean =
        callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_verificationrequest_is_ready(it,  _status)
}
        }.let {
            FfiConverterBoolean.lift(it)
        }


    /**
     * Both ?.let and an Optional converter apply here: a null raw value returns null directly, and
     * a non-null one can still lift to null through FfiConverterOptionalString.
     */
    override fun `otherDeviceId`(): String? =
        callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_verificationrequest_other_device_id(it,  _status)
}
        }?.let {
            FfiConverterOptionalString.lift(it)
        }


    override fun `otherUserId`(): String =
        callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_verificationrequest_other_user_id(it,  _status)
}
        }.let {
            FfiConverterString.lift(it)
        }


    /**
    * Get our own supported verification methods that we advertised.
    */
    override fun `ourSupportedMethods`(): List<String>? =
        callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_verificationrequest_our_supported_methods(it,  _status)
}
        }?.let {
            FfiConverterOptionalSequenceString.lift(it)
        }


    /**
    * Get the room id if the verification is happening inside a room.
    */
    override fun `roomId`(): String? =
        callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_verificationrequest_room_id(it,  _status)
}
        }?.let {
            FfiConverterOptionalString.lift(it)
        }


    /**
     * The QR payload string is lowered with FfiConverterString before the native call, and a null
     * raw result comes back as null.
     */
    override fun `scanQrCode`(`data`: String): ScanResult? =
        callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_verificationrequest_scan_qr_code(it, FfiConverterString.lower(`data`), _status)
}
        }?.let {
            FfiConverterOptionalTypeScanResult.lift(it)
        }


    /**
     * No converter is applied to the result, so this returns whatever callWithPointer yields. The
     * listener is lowered through its own converter before the call.
     */
    @Suppress("TooGenericExceptionThrown")
    override fun `setChangesListener`(`listener`: VerificationRequestListener) =
        callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_verificationrequest_set_changes_listener(it, FfiConverterTypeVerificationRequestListener.lower(`listener`), _status)
}
        }


    @Throws(CryptoStoreException::class)
    override fun `startQrVerification`(): QrCode? =
        callWithPointer {
    rustCallWithError(CryptoStoreException) { _status ->
    _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_verificationrequest_start_qr_verification(it,  _status)
}
        }?.let {
            FfiConverterOptionalTypeQrCode.lift(it)
        }


    /**
     * This method has the same error path as startQrVerification. On success, a null raw result
     * yields null; otherwise the StartSasResult converter lifts it.
     */
    @Throws(CryptoStoreException::class)
    override fun `startSasVerification`(): StartSasResult? =
        callWithPointer {
    rustCallWithError(CryptoStoreException) { _status ->
    _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_verificationrequest_start_sas_verification(it,  _status)
}
        }?.let {
            FfiConverterOptionalTypeStartSasResult.lift(it)
        }


    /**
     * state always lifts its result, so callers get a non-null VerificationRequestState on each
     * call.
     */
    override fun `state`(): VerificationRequestState =
        callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_verificationrequest_state(it,  _status)
}
        }.let {
            FfiConverterTypeVerificationRequestState.lift(it)
        }


    /**
    * The list of verification methods the other side has advertised
    * as supported.
    */
    override fun `theirSupportedMethods`(): List<String>? =
        callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_verificationrequest_their_supported_methods(it,  _status)
}
        }?.let {
            FfiConverterOptionalSequenceString.lift(it)
        }


    override fun `weStarted`(): kotlin.Boolean =
        callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_verificationrequest_we_started(it,  _status)
}
        }.let {
            FfiConverterBoolean.lift(it)
        }






    /**
     * Uses this.pointer directly inside rustCall instead of going through callWithPointer. Because
     * it is protected, only FFIObject and its subclasses can call it.
     */
    override protected fun freeRustArcPtr() {
        rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_free_verificationrequest(this.pointer, status)
        }
    }
}
