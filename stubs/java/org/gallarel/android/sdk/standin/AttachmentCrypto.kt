// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): AES-256-CTR encryption of attachments for encrypted rooms.
package org.gallarel.android.sdk.standin

import java.io.IOException
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.api.session.crypto.attachments.ElementToDecrypt
import org.gallarel.android.sdk.api.session.crypto.model.EncryptedFileInfo
import org.gallarel.android.sdk.api.session.crypto.model.EncryptedFileKey

internal object AttachmentCrypto {
    private const val TRANSFORMATION = "AES/CTR/NoPadding"
    private val random = SecureRandom()

    /**
     * The ciphertext and its file info (without url): a random key, an iv whose counter half
     * starts at zero, and the sha256 of the ciphertext.
     */
    fun encrypt(clear: ByteArray): Pair<ByteArray, EncryptedFileInfo> {
        val key = ByteArray(32).also { random.nextBytes(it) }
        val iv = ByteArray(16)
        random.nextBytes(iv)
        iv.fill(0, 8, 16)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
        val encrypted = cipher.doFinal(clear)
        val info = EncryptedFileInfo(
            url = null,
            key = EncryptedFileKey(
                alg = "A256CTR",
                ext = true,
                keyOps = listOf("encrypt", "decrypt"),
                kty = "oct",
                k = Base64.getUrlEncoder().withoutPadding().encodeToString(key)
            ),
            iv = Base64.getEncoder().withoutPadding().encodeToString(iv),
            hashes = mapOf("sha256" to sha256(encrypted)),
            v = "v2"
        )
        return encrypted to info
    }

    /** Throws [Failure] when the ciphertext does not match its hash. */
    fun decrypt(encrypted: ByteArray, element: ElementToDecrypt): ByteArray {
        if (sha256(encrypted) != element.sha256.trimEnd('=')) {
            throw Failure.Unknown(IOException("The attachment does not match its hash"))
        }
        val key = Base64.getUrlDecoder().decode(element.k)
        val iv = Base64.getDecoder().decode(element.iv)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
        return cipher.doFinal(encrypted)
    }

    private fun sha256(bytes: ByteArray): String =
        Base64.getEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-256").digest(bytes))
}
