// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): what is needed to decrypt a downloaded attachment.
package org.gallarel.android.sdk.api.session.crypto.attachments

import org.gallarel.android.sdk.api.session.crypto.model.EncryptedFileInfo

data class ElementToDecrypt(
    val iv: String,
    val k: String,
    val sha256: String
)

/**
 * Null when the file info is not an A256CTR "oct" key with iv and sha256 hash.
 */
fun EncryptedFileInfo.toElementToDecrypt(): ElementToDecrypt? {
    val key = key ?: return null
    /**
     * Unlike the chat SDK, ext, key_ops and url go unchecked here.
     */
    if (key.alg != "A256CTR" || key.kty != "oct") return null
    val k = key.k ?: return null
    val iv = iv ?: return null
    val sha256 = hashes?.get("sha256") ?: return null
    return ElementToDecrypt(iv = iv, k = k, sha256 = sha256)
}
