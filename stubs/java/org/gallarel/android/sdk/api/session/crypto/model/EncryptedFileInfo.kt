// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): the "file" block of an encrypted attachment.
package org.gallarel.android.sdk.api.session.crypto.model

/**
 * An upload encrypted with AES-256-CTR: [key] is the JWK, [iv] and [hashes] (sha256 of the
 * ciphertext) are unpadded base64.
 */
data class EncryptedFileInfo(
    val url: String?,
    val mimetype: String? = null,
    val key: EncryptedFileKey? = null,
    val iv: String? = null,
    val hashes: Map<String, String>? = null,
    val v: String? = null
)

data class EncryptedFileKey(
    val alg: String? = null,
    val ext: Boolean? = null,
    val keyOps: List<String>? = null,
    val kty: String? = null,
    val k: String? = null
)
