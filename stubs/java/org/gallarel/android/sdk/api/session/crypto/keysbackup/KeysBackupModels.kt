// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): key-backup versions and their creation data.
package org.gallarel.android.sdk.api.session.crypto.keysbackup

import org.gallarel.android.sdk.api.session.events.model.JsonDict

/**
 * [publicKey] identifies the backup key; with a password, [privateKeySalt] and
 * [privateKeyIterations] derive the key from it (PBKDF2-SHA512).
 */
data class MegolmBackupAuthData(
    val publicKey: String,
    val privateKeySalt: String? = null,
    val privateKeyIterations: Int? = null
) {
    /**
     * This stub has no signatures map, unlike the chat SDK's auth data, so the dict built here
     * never carries signatures.
     */
    fun toJsonDict(): JsonDict = buildMap {
        put("public_key", publicKey)
        privateKeySalt?.let { put("private_key_salt", it) }
        privateKeyIterations?.let { put("private_key_iterations", it) }
    }

    companion object {
        fun fromJsonDict(authData: Map<String, Any?>?): MegolmBackupAuthData? {
            val publicKey = authData?.get("public_key") as? String ?: return null
            return MegolmBackupAuthData(
                publicKey = publicKey,
                privateKeySalt = authData["private_key_salt"] as? String,
                privateKeyIterations = (authData["private_key_iterations"] as? Number)?.toInt()
            )
        }
    }
}

data class MegolmBackupCreationInfo(
    val algorithm: String,
    val authData: MegolmBackupAuthData,
    val recoveryKey: String
)

data class KeysVersion(val version: String)

/**
 * [count] is the number of room keys in the version.
 */
data class KeysVersionResult(
    val algorithm: String,
    val authData: JsonDict,
    val version: String,
    val etag: String? = null,
    val count: Int? = null
)

sealed class KeysBackupLastVersionResult {
    object NoKeysBackup : KeysBackupLastVersionResult()
    data class KeysBackup(val keysVersionResult: KeysVersionResult) : KeysBackupLastVersionResult()
}

fun KeysBackupLastVersionResult.toKeysVersionResult(): KeysVersionResult? = when (this) {
    is KeysBackupLastVersionResult.KeysBackup -> keysVersionResult
    KeysBackupLastVersionResult.NoKeysBackup -> null
}

data class ImportRoomKeysResult(
    val totalNumberOfKeys: Int,
    val successfullyNumberOfImportedKeys: Int
)
