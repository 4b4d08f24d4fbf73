/*
 * Wraps a native verification object whose pointer is held by FFIObject, and forwards each
 * interface call to a matching exported native function. Every method takes the same path:
 * callWithPointer supplies the pointer, rustCall or rustCallWithError runs the native function
 * with a call status, and an FfiConverter lifts the raw result into a Kotlin value. Arguments such
 * as the cancel code and the listener are lowered by their converters before the call.
 * freeRustArcPtr hands the pointer to the native free function.
 */
package org.gallarel.rustcomponents.sdk.crypto

import com.sun.jna.Pointer

class Sas(pointer: Pointer) : FFIObject(pointer), SasInterface {

    /**
     * Uses this.pointer directly rather than going through callWithPointer, and passes it to the
     * native free function.
     */
    override fun freeRustArcPtr() {
        rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_free_sas(this.pointer, status)
        }
    }

    /**
     * The optional converter yields null when the native side returns no outgoing request, and a
     * lifted request otherwise.
     */
    override fun accept(): OutgoingVerificationRequest? =
        callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_sas_accept(
            it,  _status)
}
        }.let {
            FfiConverterOptionalTypeOutgoingVerificationRequest.lift(it)
        }

    /**
     * The cancel code is lowered to its native form by FfiConverterString before the call, and the
     * result is lifted the same way as in accept.
     */
    override fun cancel(`cancelCode`: String): OutgoingVerificationRequest? =
        callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_sas_cancel(
            it, FfiConverterString.lower(`cancelCode`),  _status)
}
        }.let {
            FfiConverterOptionalTypeOutgoingVerificationRequest.lift(it)
        }

    /**
     * This is the only method that uses rustCallWithError, so a failure reported through the call
     * status is raised as CryptoStoreException instead of being handled generically.
     */
    @Throws(CryptoStoreException::class)override fun confirm(): ConfirmVerificationResult? =
        callWithPointer {
    rustCallWithError(CryptoStoreException) { _status ->
    _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_sas_confirm(
            it,  _status)
}
        }.let {
            FfiConverterOptionalTypeConfirmVerificationResult.lift(it)
        }

    /**
     * Here the lift runs inside callWithPointer, and the raw result is asserted non-null with !!
     * because the declared return type is a non-null String.
     */
    override fun flowId(): String =
        callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_sas_flow_id(
            it,  _status)
}.let { FfiConverterString.lift(it!!) }
    }

    /**
     * The optional sequence converter returns null when no list is present, and a list of ints
     * otherwise.
     */
    override fun getDecimals(): List<Int>? =
        callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_sas_get_decimals(
            it,  _status)
}
        }.let {
            FfiConverterOptionalSequenceInt.lift(it)
        }

    /**
     * Uses the same optional list converter as getDecimals.
     */
    override fun getEmojiIndices(): List<Int>? =
        callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_sas_get_emoji_indices(
            it,  _status)
}
        }.let {
            FfiConverterOptionalSequenceInt.lift(it)
        }

    /**
     * Follows the flowId pattern: it asserts the result non-null, then lifts it with the Boolean
     * converter.
     */
    override fun isDone(): Boolean =
        callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_sas_is_done(
            it,  _status)
}.let { FfiConverterBoolean.lift(it!!) }
    }

    override fun otherDeviceId(): String =
        callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_sas_other_device_id(
            it,  _status)
}.let { FfiConverterString.lift(it!!) }
    }

    override fun otherUserId(): String =
        callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_sas_other_user_id(
            it,  _status)
}.let { FfiConverterString.lift(it!!) }
    }

    /**
     * The room id is optional, so it goes through the optional string converter without the !!
     * assertion used for the user and device ids.
     */
    override fun roomId(): String? =
        callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_sas_room_id(
            it,  _status)
}
        }.let {
            FfiConverterOptionalString.lift(it)
        }

    /**
     * The listener is lowered by FfiConverterTypeSasListener and passed together with the pointer.
     * Nothing is lifted from the result.
     */
    override fun setChangesListener(`listener`: SasListener) =
        callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_sas_set_changes_listener(
            it, FfiConverterTypeSasListener.lower(`listener`),  _status)
}
    }

    /**
     * FfiConverterTypeSasState lifts the raw result into one of the SasState subclasses.
     */
    override fun state(): SasState =
        callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_sas_state(
            it,  _status)
}
        }.let {
            FfiConverterTypeSasState.lift(it)
        }

    override fun weStarted(): Boolean =
        callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_sas_we_started(
            it,  _status)
}.let { FfiConverterBoolean.lift(it!!) }
    }
}
