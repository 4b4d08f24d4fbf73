/*
 * Wraps a native crypto state machine reached through a JNA pointer and exposes it as
 * OlmMachineInterface. The secondary constructor builds the native object from a user id, device
 * id, store path and optional passphrase, then hands the resulting pointer to the primary
 * constructor. freeRustArcPtr gives the object back. Every other method follows one path:
 * callWithPointer supplies the pointer as it, rustCall or rustCallWithError supplies a status
 * passed as the last native argument, each Kotlin argument is lowered by its FfiConverter in
 * declaration order, and any native result is lifted back into a Kotlin type. Apart from the
 * pointer held by FFIObject, no state is kept in Kotlin, so anything one call leaves for the next
 * lives on the native side.
 */
package org.gallarel.rustcomponents.sdk.crypto

import com.sun.jna.Pointer

/**
 * The primary constructor takes an already created native pointer and passes it to FFIObject;
 * nothing here checks that the pointer is valid or non-null.
 */
class OlmMachine(
    pointer: Pointer
) :
    FFIObject(pointer), OlmMachineInterface {
    /**
     * Lowers the four arguments in the order the native constructor expects: user id, device id,
     * store path, then the passphrase through the optional converter so that null is accepted. An
     * error status is raised as CryptoStoreException while the argument to this(...) is still
     * being evaluated, so no wrapper is ever built around a failed native object.
     */
    constructor(userId: kotlin.String, deviceId: kotlin.String, path: kotlin.String, passphrase: kotlin.String?) :
        this(
    rustCallWithError(CryptoStoreException) { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_constructor_olmmachine_new(
            FfiConverterString.lower(userId),
        FfiConverterString.lower(deviceId),
        FfiConverterString.lower(path),
        FfiConverterOptionalString.lower(passphrase),status)
    }
    )

    /**
     * Gives the native object back. It is the only method here that reads this.pointer directly
     * instead of going through callWithPointer, and it uses plain rustCall, so it declares no
     * checked exception.
     */
    override protected fun freeRustArcPtr() {
        rustCall() { status ->
    _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_free_olmmachine(this.pointer,status)
        }
    }

    override fun `backupEnabled`(): kotlin.Boolean  {
            // callWithPointer passes the native pointer into the lambda as it; every method below
            // reaches the same native object this way.
            return FfiConverterBoolean.lift(callWithPointer {
    // The status object is filled in by the native call and always goes last in the argument list,
    // after every lowered parameter.
    rustCall() { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_backup_enabled(it, status)
}
    })
    }
    
    
/**
 * A null result comes from the optional Request converter lifting an absent value; store errors
 * surface as CryptoStoreException instead.
 */
@Throws(CryptoStoreException::class)override fun `backupRoomKeys`(): Request?  {
            return FfiConverterOptionalTypeRequest.lift(callWithPointer {
    rustCallWithError(CryptoStoreException) { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_backup_room_keys(it, status)
}
    })
    }
    
    
/**
 * The return type is not optional, so the call either lifts a BootstrapCrossSigningResult or
 * throws; there is no null case as there is in backupRoomKeys.
 */
@Throws(CryptoStoreException::class)override fun `bootstrapCrossSigning`(): BootstrapCrossSigningResult  {
            return FfiConverterTypeBootstrapCrossSigningResult.lift(callWithPointer {
    rustCallWithError(CryptoStoreException) { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_bootstrap_cross_signing(it, status)
}
    })
    }
    
    /**
     * Same shape as backupEnabled, but it lifts a CrossSigningStatus record, and no error type is
     * mapped.
     */
    override fun `crossSigningStatus`(): CrossSigningStatus  {
            return FfiConverterTypeCrossSigningStatus.lift(callWithPointer {
    rustCall() { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_cross_signing_status(it, status)
}
    })
    }
    
    
/**
 * The two Boolean arguments are lowered positionally after event and roomId:
 * handleVerificationEvents first, strictShields second. Swapping them at a call site still
 * compiles, so the parameter order must stay in step with the native signature. Failures map to
 * DecryptionException rather than the store exception used by most methods.
 */
@Suppress("TooGenericExceptionThrown") 
@Throws(DecryptionException::class)override fun `decryptRoomEvent`(`event`: kotlin.String, `roomId`: kotlin.String, `handleVerificationEvents`: kotlin.Boolean, `strictShields`: kotlin.Boolean): DecryptedEvent  {
            return FfiConverterTypeDecryptedEvent.lift(callWithPointer {
    rustCallWithError(DecryptionException) { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_decrypt_room_event(it, 
            FfiConverterString.lower(`event`),
        FfiConverterString.lower(`roomId`),
        FfiConverterBoolean.lower(`handleVerificationEvents`),
        FfiConverterBoolean.lower(`strictShields`),status)
}
    })
    }
    
    /**
     * Lifts a DehydratedDevices object through its own converter; this wrapper caches nothing, so
     * each call goes into native code again.
     */
    override fun `dehydratedDevices`(): DehydratedDevices  {
            return FfiConverterTypeDehydratedDevices.lift(callWithPointer {
    rustCall() { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_dehydrated_devices(it, status)
}
    })
    }
    
    
/**
 * The Suppress annotation, here and on the other methods, only quiets a static-analysis rule and
 * changes nothing at runtime. The device id is lifted from a native string on every call and is
 * not stored in Kotlin.
 */
@Suppress("TooGenericExceptionThrown") 
override fun `deviceId`(): kotlin.String {
    return FfiConverterString.lift(
        callWithPointer {
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_device_id(it,status)
            }
        }
    )
    }
    
    
/**
 * Returns Unit, so nothing is lifted; only the status is checked, and an error status becomes
 * CryptoStoreException.
 */
@Throws(CryptoStoreException::class)override fun `disableBackup`()  {
            callWithPointer {
    rustCallWithError(CryptoStoreException) { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_disable_backup(it, status)
}
    }
    }
    
    
/**
 * Takes only a room id, lowered with the plain string converter; no format check happens on the
 * Kotlin side.
 */
@Throws(CryptoStoreException::class)override fun `discardRoomKey`(`roomId`: kotlin.String)  {
            callWithPointer {
    rustCallWithError(CryptoStoreException) { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_discard_room_key(it, 
            FfiConverterString.lower(`roomId`),status)
}
    }
    }
    
    
/**
 * Lowers the backup key with its own type converter before the version string. Errors map to
 * DecodeException, which no other method here uses.
 */
@Throws(DecodeException::class)override fun `enableBackupV1`(`key`: MegolmV1BackupKey, `version`: kotlin.String)  {
            callWithPointer {
    rustCallWithError(DecodeException) { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_enable_backup_v1(it, 
            FfiConverterTypeMegolmV1BackupKey.lower(`key`),
        FfiConverterString.lower(`version`),status)
}
    }
    }
    
    
/**
 * All three parameters are strings, lowered in the order roomId, eventType, content, so a call
 * site with swapped arguments compiles but passes the wrong data. The result is a single lifted
 * string.
 */
@Throws(CryptoStoreException::class)override fun `encrypt`(`roomId`: kotlin.String, `eventType`: kotlin.String, `content`: kotlin.String): kotlin.String  {
            return FfiConverterString.lift(callWithPointer {
    rustCallWithError(CryptoStoreException) { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_encrypt(it, 
            FfiConverterString.lower(`roomId`),
        FfiConverterString.lower(`eventType`),
        FfiConverterString.lower(`content`),status)
}
    })
    }
    
    
/**
 * A null result is lifted from an absent native value. A non-null value has the same
 * CrossSigningKeyExport type that importCrossSigningKeys accepts.
 */
@Throws(CryptoStoreException::class)override fun `exportCrossSigningKeys`(): CrossSigningKeyExport?  {
            return FfiConverterOptionalTypeCrossSigningKeyExport.lift(callWithPointer {
    rustCallWithError(CryptoStoreException) { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_export_cross_signing_keys(it, status)
}
    })
    }
    
    
/**
 * rounds is lowered as a signed Int with no range check in Kotlin, and the passphrase comes before
 * it in the native argument list. The result is a single lifted string.
 */
@Suppress("TooGenericExceptionThrown") 
@Throws(CryptoStoreException::class)override fun `exportRoomKeys`(`passphrase`: kotlin.String, `rounds`: kotlin.Int): kotlin.String  {
            return FfiConverterString.lift(callWithPointer {
    rustCallWithError(CryptoStoreException) { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_export_room_keys(it, 
            FfiConverterString.lower(`passphrase`),
        FfiConverterInt.lower(`rounds`),status)
}
    })
    }
    
    
/**
 * Returns null whenever the optional BackupKeys converter lifts an absent value.
 */
@Throws(CryptoStoreException::class)override fun `getBackupKeys`(): BackupKeys?  {
            return FfiConverterOptionalTypeBackupKeys.lift(callWithPointer {
    rustCallWithError(CryptoStoreException) { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_get_backup_keys(it, status)
}
    })
    }
    
    
/**
 * timeout is a UInt, so Kotlin already rules out negative values before it is lowered; its unit is
 * not interpreted here. Arguments go in the order userId, deviceId, timeout.
 */
@Throws(CryptoStoreException::class)override fun `getDevice`(`userId`: kotlin.String, `deviceId`: kotlin.String, `timeout`: kotlin.UInt): Device?  {
            return FfiConverterOptionalTypeDevice.lift(callWithPointer {
    rustCallWithError(CryptoStoreException) { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_get_device(it, 
            FfiConverterString.lower(`userId`),
        FfiConverterString.lower(`deviceId`),
        FfiConverterUInt.lower(`timeout`),status)
}
    })
    }
    
    
/**
 * Same timeout handling as getDevice, but keyed by the user id alone; an absent value lifts to
 * null.
 */
@Throws(CryptoStoreException::class)override fun `getIdentity`(`userId`: kotlin.String, `timeout`: kotlin.UInt): UserIdentity?  {
            return FfiConverterOptionalTypeUserIdentity.lift(callWithPointer {
    rustCallWithError(CryptoStoreException) { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_get_identity(it, 
            FfiConverterString.lower(`userId`),
        FfiConverterUInt.lower(`timeout`),status)
}
    })
    }
    
    
/**
 * The user list is lowered as a string sequence even when it is empty, since nothing here checks
 * its size; the optional converter may lift null instead of a Request.
 */
@Throws(CryptoStoreException::class)override fun `getMissingSessions`(`users`: List<kotlin.String>): Request?  {
            return FfiConverterOptionalTypeRequest.lift(callWithPointer {
    rustCallWithError(CryptoStoreException) { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_get_missing_sessions(it, 
            FfiConverterSequenceString.lower(`users`),status)
}
    })
    }
    
    
/**
 * The wrapper keeps no copy of this flag, so every read calls into native code, and
 * setOnlyAllowTrustedDevices updates no Kotlin state either.
 */
@Throws(CryptoStoreException::class)override fun `getOnlyAllowTrustedDevices`(): kotlin.Boolean  {
            return FfiConverterBoolean.lift(callWithPointer {
    rustCallWithError(CryptoStoreException) { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_get_only_allow_trusted_devices(it, status)
}
    })
    }
        
    
/**
 * A null result comes from the optional RoomSettings converter; the room id is the only input.
 */
@Throws(CryptoStoreException::class)override fun `getRoomSettings`(`roomId`: kotlin.String): RoomSettings?  {
            return FfiConverterOptionalTypeRoomSettings.lift(callWithPointer {
    rustCallWithError(CryptoStoreException) { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_get_room_settings(it, 
            FfiConverterString.lower(`roomId`),status)
}
    })
    }
    
    
/**
 * Unlike getDevice, the result is lifted by a sequence converter into a non-null list, so callers
 * get a list, possibly empty, and never null.
 */
@Throws(CryptoStoreException::class)override fun `getUserDevices`(`userId`: kotlin.String, `timeout`: kotlin.UInt): List<Device>  {
            return FfiConverterSequenceTypeDevice.lift(callWithPointer {
    rustCallWithError(CryptoStoreException) { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_get_user_devices(it, 
            FfiConverterString.lower(`userId`),
        FfiConverterUInt.lower(`timeout`),status)
}
    })
    }
    
    /**
     * Verification lookups use plain rustCall, so they declare no checked exception; userId is
     * lowered before flowId.
     */
    override fun `getVerification`(`userId`: kotlin.String, `flowId`: kotlin.String): Verification?  {
            return FfiConverterOptionalTypeVerification.lift(callWithPointer {
    rustCall() { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_get_verification(it, 
            FfiConverterString.lower(`userId`),
        FfiConverterString.lower(`flowId`),status)
}
    })
    }
    
    /**
     * Takes the same arguments and handles errors the same way as getVerification, but lifts an
     * optional VerificationRequest.
     */
    override fun `getVerificationRequest`(`userId`: kotlin.String, `flowId`: kotlin.String): VerificationRequest?  {
            return FfiConverterOptionalTypeVerificationRequest.lift(callWithPointer {
    rustCall() { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_get_verification_request(it, 
            FfiConverterString.lower(`userId`),
        FfiConverterString.lower(`flowId`),status)
}
    })
    }
    
    /**
     * Looks up by user only and lifts a sequence, so the result is never null.
     */
    override fun `getVerificationRequests`(`userId`: kotlin.String): List<VerificationRequest>  {
            return FfiConverterSequenceTypeVerificationRequest.lift(callWithPointer {
    rustCall() { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_get_verification_requests(it, 
            FfiConverterString.lower(`userId`),status)
}
    })
    }
    
    
/**
 * Keys and values are both strings, lifted through the string-to-string map converter; plain
 * rustCall means no checked exception is declared.
 */
@Suppress("TooGenericExceptionThrown") 
override fun `identityKeys`(): Map<kotlin.String, kotlin.String> {
    return FfiConverterMapStringString.lift(
        callWithPointer {
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_identity_keys(it,status)
            }
        }
    )
    }
    
    
/**
 * Takes the same record type that exportCrossSigningKeys returns. Errors map to
 * SecretImportException, which no other method here uses.
 */
@Throws(SecretImportException::class)override fun `importCrossSigningKeys`(`export`: CrossSigningKeyExport)  {
            callWithPointer {
    rustCallWithError(SecretImportException) { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_import_cross_signing_keys(it, 
            FfiConverterTypeCrossSigningKeyExport.lower(`export`),status)
}
    }
    }
    
    
/**
 * Differs from importRoomKeys only in taking no passphrase. The listener is lowered through its
 * own converter next to the key string, and this wrapper never calls it, so any progress reports
 * come from the native side.
 */
@Suppress("TooGenericExceptionThrown") 
@Throws(KeyImportException::class)override fun `importDecryptedRoomKeys`(`keys`: kotlin.String, `progressListener`: ProgressListener): KeysImportResult  {
            return FfiConverterTypeKeysImportResult.lift(callWithPointer {
    rustCallWithError(KeyImportException) { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_import_decrypted_room_keys(it, 
            FfiConverterString.lower(`keys`),
        FfiConverterTypeProgressListener.lower(`progressListener`),status)
}
    })
    }
    
    
/**
 * Argument order is keys, passphrase, listener; the first two are both strings, so a swap still
 * compiles. Errors map to KeyImportException, shared with importDecryptedRoomKeys.
 */
@Suppress("TooGenericExceptionThrown") 
@Throws(KeyImportException::class)override fun `importRoomKeys`(`keys`: kotlin.String, `passphrase`: kotlin.String, `progressListener`: ProgressListener): KeysImportResult  {
            return FfiConverterTypeKeysImportResult.lift(callWithPointer {
    rustCallWithError(KeyImportException) { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_import_room_keys(it, 
            FfiConverterString.lower(`keys`),
        FfiConverterString.lower(`passphrase`),
        FfiConverterTypeProgressListener.lower(`progressListener`),status)
}
    })
    }
    
    
/**
 * Lifts a Boolean for one user; a store failure raises CryptoStoreException instead of returning
 * false.
 */
@Throws(CryptoStoreException::class)override fun `isIdentityVerified`(`userId`: kotlin.String): kotlin.Boolean  {
            return FfiConverterBoolean.lift(callWithPointer {
    rustCallWithError(CryptoStoreException) { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_is_identity_verified(it, 
            FfiConverterString.lower(`userId`),status)
}
    })
    }
    
    
/**
 * Same shape as isIdentityVerified, so a store error throws rather than being reported as false.
 */
@Throws(CryptoStoreException::class)override fun `isUserTracked`(`userId`: kotlin.String): kotlin.Boolean  {
            return FfiConverterBoolean.lift(callWithPointer {
    rustCallWithError(CryptoStoreException) { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_is_user_tracked(it, 
            FfiConverterString.lower(`userId`),status)
}
    })
    }
    
    
/**
 * This wrapper keeps no record of the Request values returned by outgoingRequests, shareRoomKey,
 * getMissingSessions or backupRoomKeys. It only lowers the three arguments, so the caller must
 * supply the id, the RequestType and the response body string itself.
 */
@Throws(CryptoStoreException::class)override fun `markRequestAsSent`(`requestId`: kotlin.String, `requestType`: RequestType, `responseBody`: kotlin.String)  {
            callWithPointer {
    rustCallWithError(CryptoStoreException) { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_mark_request_as_sent(it, 
            FfiConverterString.lower(`requestId`),
        FfiConverterTypeRequestType.lower(`requestType`),
        FfiConverterString.lower(`responseBody`),status)
}
    }
    }
    
    
/**
 * Returns a non-null list lifted by the sequence converter. Each call asks the native side again,
 * and nothing here deduplicates or remembers the requests.
 */
@Suppress("TooGenericExceptionThrown") 
@Throws(CryptoStoreException::class)override fun `outgoingRequests`(): List<Request>  {
            return FfiConverterSequenceTypeRequest.lift(callWithPointer {
    rustCallWithError(CryptoStoreException) { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_outgoing_requests(it, status)
}
    })
    }
    
    
/**
 * Takes no input and lifts a Boolean from the native result; errors raise CryptoStoreException.
 */
@Throws(CryptoStoreException::class)override fun `queryMissingSecretsFromOtherSessions`(): kotlin.Boolean  {
            return FfiConverterBoolean.lift(callWithPointer {
    rustCallWithError(CryptoStoreException) { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_query_missing_secrets_from_other_sessions(it, status)
}
    })
    }
    
    
/**
 * Lowers five inputs in order: events as one string, the device lists, a map of key counts, a
 * nullable list of fallback keys, and the batch token. unusedFallbackKeys goes through the
 * optional-sequence converter, so null is accepted rather than rejected. The whole outcome comes
 * back as one lifted SyncChangesResult.
 */
@Suppress("TooGenericExceptionThrown") 
@Throws(CryptoStoreException::class)override fun `receiveSyncChanges`(`events`: kotlin.String, `deviceChanges`: DeviceLists, `keyCounts`: Map<kotlin.String, kotlin.Int>, `unusedFallbackKeys`: List<kotlin.String>?, `nextBatchToken`: kotlin.String): SyncChangesResult  {
            return FfiConverterTypeSyncChangesResult.lift(callWithPointer {
    rustCallWithError(CryptoStoreException) { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_receive_sync_changes(it, 
            FfiConverterString.lower(`events`),
        FfiConverterTypeDeviceLists.lower(`deviceChanges`),
        FfiConverterMapStringInt.lower(`keyCounts`),
        FfiConverterOptionalSequenceString.lower(`unusedFallbackKeys`),
        FfiConverterString.lower(`nextBatchToken`),status)
}
    })
    }
    
    
/**
 * Has the same arguments and error type as receiveVerificationEvent; the two differ only in which
 * native function they call.
 */
@Throws(CryptoStoreException::class)override fun `receiveUnencryptedVerificationEvent`(`event`: kotlin.String, `roomId`: kotlin.String)  {
            callWithPointer {
    rustCallWithError(CryptoStoreException) { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_receive_unencrypted_verification_event(it, 
            FfiConverterString.lower(`event`),
        FfiConverterString.lower(`roomId`),status)
}
    }
    }
    
    
/**
 * Returns Unit; event and roomId are both strings and are lowered in that order.
 */
@Throws(CryptoStoreException::class)override fun `receiveVerificationEvent`(`event`: kotlin.String, `roomId`: kotlin.String)  {
            callWithPointer {
    rustCallWithError(CryptoStoreException) { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_receive_verification_event(it, 
            FfiConverterString.lower(`event`),
        FfiConverterString.lower(`roomId`),status)
}
    }
    }
    
    
/**
 * Shares DecryptionException with decryptRoomEvent and lifts a KeyRequestPair record.
 */
@Throws(DecryptionException::class)override fun `requestRoomKey`(`event`: kotlin.String, `roomId`: kotlin.String): KeyRequestPair  {
            return FfiConverterTypeKeyRequestPair.lift(callWithPointer {
    rustCallWithError(DecryptionException) { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_request_room_key(it, 
            FfiConverterString.lower(`event`),
        FfiConverterString.lower(`roomId`),status)
}
    })
    }
    
    
/**
 * Takes only the list of method names, lowered as a string sequence; the optional converter may
 * lift null.
 */
@Throws(CryptoStoreException::class)override fun `requestSelfVerification`(`methods`: List<kotlin.String>): RequestVerificationResult?  {
            return FfiConverterOptionalTypeRequestVerificationResult.lift(callWithPointer {
    rustCallWithError(CryptoStoreException) { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_request_self_verification(it, 
            FfiConverterSequenceString.lower(`methods`),status)
}
    })
    }
    
    
/**
 * Three strings in the order userId, roomId, eventId, then the methods list; the lifted
 * VerificationRequest may be null.
 */
@Throws(CryptoStoreException::class)override fun `requestVerification`(`userId`: kotlin.String, `roomId`: kotlin.String, `eventId`: kotlin.String, `methods`: List<kotlin.String>): VerificationRequest?  {
            return FfiConverterOptionalTypeVerificationRequest.lift(callWithPointer {
    rustCallWithError(CryptoStoreException) { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_request_verification(it, 
            FfiConverterString.lower(`userId`),
        FfiConverterString.lower(`roomId`),
        FfiConverterString.lower(`eventId`),
        FfiConverterSequenceString.lower(`methods`),status)
}
    })
    }
    
    
/**
 * Returns the same nullable RequestVerificationResult type as requestSelfVerification, with the
 * user and device ids lowered before the methods.
 */
@Throws(CryptoStoreException::class)override fun `requestVerificationWithDevice`(`userId`: kotlin.String, `deviceId`: kotlin.String, `methods`: List<kotlin.String>): RequestVerificationResult?  {
            return FfiConverterOptionalTypeRequestVerificationResult.lift(callWithPointer {
    rustCallWithError(CryptoStoreException) { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_request_verification_with_device(it, 
            FfiConverterString.lower(`userId`),
        FfiConverterString.lower(`deviceId`),
        FfiConverterSequenceString.lower(`methods`),status)
}
    })
    }
    
    
/**
 * Lifts a RoomKeyCounts record; nothing is cached, so each call reads the counts again through
 * native code.
 */
@Throws(CryptoStoreException::class)override fun `roomKeyCounts`(): RoomKeyCounts  {
            return FfiConverterTypeRoomKeyCounts.lift(callWithPointer {
    rustCallWithError(CryptoStoreException) { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_room_key_counts(it, status)
}
    })
    }
    
    
/**
 * Both parameters are nullable, and each goes through its own optional converter, so either one
 * can be null on its own.
 */
@Throws(CryptoStoreException::class)override fun `saveRecoveryKey`(`key`: BackupRecoveryKey?, `version`: kotlin.String?)  {
            callWithPointer {
    rustCallWithError(CryptoStoreException) { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_save_recovery_key(it, 
            FfiConverterOptionalTypeBackupRecoveryKey.lower(`key`),
        FfiConverterOptionalString.lower(`version`),status)
}
    }
    }
    
    
/**
 * trustState is lowered with the LocalTrust converter after the two id strings.
 */
@Throws(CryptoStoreException::class)override fun `setLocalTrust`(`userId`: kotlin.String, `deviceId`: kotlin.String, `trustState`: LocalTrust)  {
            callWithPointer {
    rustCallWithError(CryptoStoreException) { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_set_local_trust(it, 
            FfiConverterString.lower(`userId`),
        FfiConverterString.lower(`deviceId`),
        FfiConverterTypeLocalTrust.lower(`trustState`),status)
}
    }
    }
    
    
/**
 * No Kotlin field holds this value; only the native side keeps it.
 */
@Throws(CryptoStoreException::class)override fun `setOnlyAllowTrustedDevices`(`value`: kotlin.Boolean)  {
            callWithPointer {
    rustCallWithError(CryptoStoreException) { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_set_only_allow_trusted_devices(it, 
            FfiConverterBoolean.lower(`value`),status)
}
    }
    }
    
    
/**
 * algorithm is lowered by the EventEncryptionAlgorithm converter after the room id.
 */
@Throws(CryptoStoreException::class)override fun `setRoomAlgorithm`(`roomId`: kotlin.String, `algorithm`: EventEncryptionAlgorithm)  {
            callWithPointer {
    rustCallWithError(CryptoStoreException) { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_set_room_algorithm(it, 
            FfiConverterString.lower(`roomId`),
        FfiConverterTypeEventEncryptionAlgorithm.lower(`algorithm`),status)
}
    }
    }
    
    
/**
 * Takes a room id before the Boolean, whereas setOnlyAllowTrustedDevices takes the Boolean alone.
 */
@Throws(CryptoStoreException::class)override fun `setRoomOnlyAllowTrustedDevices`(`roomId`: kotlin.String, `onlyAllowTrustedDevices`: kotlin.Boolean)  {
            callWithPointer {
    rustCallWithError(CryptoStoreException) { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_set_room_only_allow_trusted_devices(it, 
            FfiConverterString.lower(`roomId`),
        FfiConverterBoolean.lower(`onlyAllowTrustedDevices`),status)
}
    }
    }
    
    
/**
 * Lowers the room id, the user list and the encryption settings, then returns every Request in a
 * non-null list; as with the other Request-returning methods, the wrapper keeps none of them.
 */
@Throws(CryptoStoreException::class)override fun `shareRoomKey`(`roomId`: kotlin.String, `users`: List<kotlin.String>, `encryptionSettings`: EncryptionSettings): List<Request> {
            return FfiConverterSequenceTypeRequest.lift(callWithPointer {
    rustCallWithError(CryptoStoreException) { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_share_room_key(it, 
            FfiConverterString.lower(`roomId`),
        FfiConverterSequenceString.lower(`users`),
        FfiConverterTypeEncryptionSettings.lower(`encryptionSettings`),status)
}
    })
    }
    
    
/**
 * The result is nested two levels deep and is lifted through a converter for maps of
 * string-to-string maps; it uses plain rustCall, so no checked exception is declared.
 */
@Suppress("TooGenericExceptionThrown") 
override fun `sign`(`message`: kotlin.String): Map<kotlin.String, Map<kotlin.String, kotlin.String>> {
    return FfiConverterMapStringMapStringString.lift(
        callWithPointer {
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_sign(it, 
                    FfiConverterString.lower(`message`),status)
            }
        }
    )
    }
    
    
/**
 * Returns a nullable StartSasResult; userId is lowered before deviceId.
 */
@Throws(CryptoStoreException::class)override fun `startSasWithDevice`(`userId`: kotlin.String, `deviceId`: kotlin.String): StartSasResult?  {
            return FfiConverterOptionalTypeStartSasResult.lift(callWithPointer {
    rustCallWithError(CryptoStoreException) { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_start_sas_with_device(it, 
            FfiConverterString.lower(`userId`),
        FfiConverterString.lower(`deviceId`),status)
}
    })
    }
    
    
/**
 * Lowers the whole list in one call; an empty list is still sent, because nothing here checks its
 * size.
 */
@Throws(CryptoStoreException::class)override fun `updateTrackedUsers`(`users`: List<kotlin.String>)  {
            callWithPointer {
    rustCallWithError(CryptoStoreException) { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_update_tracked_users(it, 
            FfiConverterSequenceString.lower(`users`),status)
}
    }
    }
    
    
/**
 * As with deviceId, the value is lifted from a native string on every call and never stored.
 */
@Suppress("TooGenericExceptionThrown") 
override fun `userId`(): kotlin.String {
    return FfiConverterString.lift(
        callWithPointer {
            rustCall() { status ->
                _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_user_id(it,status)
            }
        }
    )
    }
    
    
/**
 * The result is a nullable string lifted by the optional string converter, not a
 * VerificationRequest.
 */
@Suppress("TooGenericExceptionThrown") 
@Throws(CryptoStoreException::class)override fun `verificationRequestContent`(`userId`: kotlin.String, `methods`: List<kotlin.String>): kotlin.String?  {
            return FfiConverterOptionalString.lift(callWithPointer {
    rustCallWithError(CryptoStoreException) { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_verification_request_content(it, 
            FfiConverterString.lower(`userId`),
        FfiConverterSequenceString.lower(`methods`),status)
}
    })
    }
    
    
/**
 * backupInfo is passed as one string, and the outcome is lifted as a SignatureVerification record.
 */
@Throws(CryptoStoreException::class)override fun `verifyBackup`(`backupInfo`: kotlin.String): SignatureVerification  {
            return FfiConverterTypeSignatureVerification.lift(callWithPointer {
    rustCallWithError(CryptoStoreException) { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_verify_backup(it, 
            FfiConverterString.lower(`backupInfo`),status)
}
    })
    }
    
    
/**
 * Errors map to SignatureException, which only verifyIdentity shares. The wrapper neither sends
 * nor keeps the returned SignatureUploadRequest.
 */
@Throws(SignatureException::class)override fun `verifyDevice`(`userId`: kotlin.String, `deviceId`: kotlin.String): SignatureUploadRequest  {
            return FfiConverterTypeSignatureUploadRequest.lift(callWithPointer {
    rustCallWithError(SignatureException) { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_verify_device(it, 
            FfiConverterString.lower(`userId`),
        FfiConverterString.lower(`deviceId`),status)
}
    })
    }
    
    
/**
 * Uses the same error type and result record as verifyDevice, but takes only the user id.
 */
@Throws(SignatureException::class)override fun `verifyIdentity`(`userId`: kotlin.String): SignatureUploadRequest  {
            return FfiConverterTypeSignatureUploadRequest.lift(callWithPointer {
    rustCallWithError(SignatureException) { status ->
        _UniFFILib.INSTANCE.uniffi_matrix_sdk_crypto_ffi_fn_method_olmmachine_verify_identity(it, 
            FfiConverterString.lower(`userId`),status)
}
    })
    }
    
	

}
