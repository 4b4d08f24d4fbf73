package org.gallarel.android.sdk.api.session.crypto.keysbackup

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.gallarel.android.sdk.api.util.JsonDict
import org.gallarel.android.sdk.internal.crypto.keysbackup.model.SignalableMegolmBackupAuthData
import org.gallarel.android.sdk.internal.di.MoshiProvider

/**
 * Auth data of a megolm keys backup.
 */
@JsonClass(generateAdapter = true)
data class MegolmBackupAuthData(
        /**
         * Required. The public key used to encrypt the backups.
         */
        @Json(name = "public_key") val publicKey: String,

        /**
         * Optional. Salt used to derive the private key from a passphrase.
         */
        @Json(name = "private_key_salt") val privateKeySalt: String? = null,

        /**
         * Optional. The number of key derivations used to derive the private key from a passphrase.
         */
        @Json(name = "private_key_iterations") val privateKeyIterations: Int? = null,

        /**
         * Signatures of the public key. Map from (user id) to (device id/cross-signing key id) to signature.
         */
        @Json(name = "signatures") val signatures: Map<String, Map<String, String>>? = null
) {
    /**
     * Convert to a json dictionary.
     */
    internal fun toJsonDict(): JsonDict {
        // Round-trips through JSON so the result is a plain map keyed by the snake_case JSON names
        // rather than by property names.
        val moshi = MoshiProvider.providesMoshi()
        val adapter = moshi.adapter(MegolmBackupAuthData::class.java)

        // The raw Map adapter decodes values as generic JSON types, so privateKeyIterations comes
        // back as a Double, for example 500000 becomes 500000.0.
        @Suppress("UNCHECKED_CAST")
        return moshi.adapter(Map::class.java)
                .fromJson(adapter.toJson(this)) as JsonDict
    }


    /**
     * Give the signable object json dictionary.
     */
    internal fun signalableJSONDictionary(): Map<String, Any?> {
        // Signatures are left out because they are computed over this dictionary and cannot be
        // part of it.
        return SignalableMegolmBackupAuthData(
               publicKey,
               privateKeySalt,
               privateKeyIterations
       ).signalableJSONDictionary()
    }
}
