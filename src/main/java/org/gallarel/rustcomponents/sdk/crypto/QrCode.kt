/*
 * Wraps a native QR-code verification object reached through JNA and exposes its queries and
 * actions as Kotlin calls. Every method follows one pattern: callWithPointer supplies the held
 * pointer as `it`, rustCall runs the matching `_UniFFILib` native function with a status argument,
 * and an FfiConverter lifts the raw result into a Kotlin value. Arguments going the other way,
 * such as the cancel code and the listener, are lowered before the call. The pointer arrives
 * through the constructor and is handed to FFIObject, and freeRustArcPtr is the one place here
 * that releases the native object.
 */
package org.gallarel.rustcomponents.sdk.crypto

import com.sun.jna.Pointer

class QrCode(
    pointer: Pointer,
) : FFIObject(pointer), QrCodeInterface {

    /**
     * Passes the stored pointer straight to the native free function, not through callWithPointer,
     * which every other method here uses.
     */
    protected override fun freeRustArcPtr() {
        rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_free_qrcode(this.pointer, status)
        }
    }

    /**
     * The cancel code is lowered from a Kotlin String first, and the optional converter yields
     * null when the native side returns no outgoing request.
     */
    override fun cancel(cancelCode: kotlin.String): OutgoingVerificationRequest? =
        callWithPointer {
            rustCall { _status ->
                _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_qrcode_cancel(it, FfiConverterString.lower(cancelCode), _status)
            }
        }.let {
            FfiConverterOptionalTypeOutgoingVerificationRequest.lift(it)
        }

    override fun cancelInfo(): CancelInfo? =
        callWithPointer {
            rustCall { _status ->
                _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_qrcode_cancel_info(it, _status)
            }
        }.let {
            FfiConverterOptionalTypeCancelInfo.lift(it)
        }

    /**
     * The result is nullable, so callers must handle a confirm that produces no result.
     */
    override fun confirm(): ConfirmVerificationResult? =
        callWithPointer {
            rustCall { _status ->
                _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_qrcode_confirm(it, _status)
            }
        }.let {
            FfiConverterOptionalTypeConfirmVerificationResult.lift(it)
        }

    override fun flowId(): kotlin.String =
        callWithPointer {
            rustCall { _status ->
                _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_qrcode_flow_id(it, _status)
            }
        }.let {
            FfiConverterString.lift(it)
        }

    /**
     * The QR payload is lifted as an optional string, so a null return has to be handled by the
     * caller.
     */
    override fun generateQrCode(): kotlin.String? =
        callWithPointer {
            rustCall { _status ->
                _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_qrcode_generate_qr_code(it, _status)
            }
        }.let {
            FfiConverterOptionalString.lift(it)
        }

    /**
     * This and the other flag queries below lift a native boolean with FfiConverterBoolean. Each
     * call asks the native object again, because nothing is cached on the Kotlin side.
     */
    override fun hasBeenScanned(): kotlin.Boolean =
        callWithPointer {
            rustCall { _status ->
                _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_qrcode_has_been_scanned(it, _status)
            }
        }.let {
            FfiConverterBoolean.lift(it)
        }

    override fun isCancelled(): kotlin.Boolean =
        callWithPointer {
            rustCall { _status ->
                _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_qrcode_is_cancelled(it, _status)
            }
        }.let {
            FfiConverterBoolean.lift(it)
        }

    override fun isDone(): kotlin.Boolean =
        callWithPointer {
            rustCall { _status ->
                _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_qrcode_is_done(it, _status)
            }
        }.let {
            FfiConverterBoolean.lift(it)
        }

    override fun otherDeviceId(): kotlin.String =
        callWithPointer {
            rustCall { _status ->
                _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_qrcode_other_device_id(it, _status)
            }
        }.let {
            FfiConverterString.lift(it)
        }

    override fun otherUserId(): kotlin.String =
        callWithPointer {
            rustCall { _status ->
                _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_qrcode_other_user_id(it, _status)
            }
        }.let {
            FfiConverterString.lift(it)
        }

    override fun reciprocated(): kotlin.Boolean =
        callWithPointer {
            rustCall { _status ->
                _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_qrcode_reciprocated(it, _status)
            }
        }.let {
            FfiConverterBoolean.lift(it)
        }

    /**
     * The room id is optional and comes back as null when the native value holds none.
     */
    override fun roomId(): kotlin.String? =
        callWithPointer {
            rustCall { _status ->
                _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_qrcode_room_id(it, _status)
            }
        }.let {
            FfiConverterOptionalString.lift(it)
        }

    /**
     * The listener is lowered into a form the native function accepts. No converter is applied to
     * the result, which matches the Unit return declared in QrCodeInterface.
     */
    override fun setChangesListener(listener: QrCodeListener) =
        callWithPointer {
            rustCall { _status ->
                _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_qrcode_set_changes_listener(it, FfiConverterTypeQrCodeListener.lower(listener), _status)
            }
        }

    /**
     * The state is lifted into the same QrCodeState type that QrCodeListener.onChange receives.
     */
    override fun state(): QrCodeState =
        callWithPointer {
            rustCall { _status ->
                _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_qrcode_state(it, _status)
            }
        }.let {
            FfiConverterTypeQrCodeState.lift(it)
        }

    override fun weStarted(): kotlin.Boolean =
        callWithPointer {
            rustCall { _status ->
                _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_qrcode_we_started(it, _status)
            }
        }.let {
            FfiConverterBoolean.lift(it)
        }
}
