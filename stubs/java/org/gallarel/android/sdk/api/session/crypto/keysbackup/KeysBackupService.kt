// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): server-side backup of the message keys.
package org.gallarel.android.sdk.api.session.crypto.keysbackup

import org.gallarel.android.sdk.api.listeners.ProgressListener

interface KeysBackupService {
    /**
     * The backup version this device uses: the one it created or restored; null before that.
     */
    val keysBackupVersion: KeysVersionResult?

    /**
     * Makes a new backup key, derived from [password] when given (the recovery key encodes it
     * either way).
     */
    suspend fun prepareKeysBackupVersion(password: String?, progressListener: ProgressListener?): MegolmBackupCreationInfo

    /**
     * Creates the version on the homeserver, backs up the keys of the user's rooms in it and makes
     * it this device's backup.
     */
    suspend fun createKeysBackupVersion(keysBackupCreationInfo: MegolmBackupCreationInfo): KeysVersion

    /**
     * The latest version on the homeserver.
     */
    suspend fun getCurrentVersion(): KeysBackupLastVersionResult

    /**
     * Throws [org.gallarel.android.sdk.api.failure.Failure] when the password does not open the
     * backup.
     */
    suspend fun restoreKeyBackupWithPassword(keysBackupVersion: KeysVersionResult, password: String): ImportRoomKeysResult

    suspend fun restoreKeysWithRecoveryKey(keysVersionResult: KeysVersionResult, recoveryKey: String): ImportRoomKeysResult
}
