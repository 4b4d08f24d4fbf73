// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): downloads attachments from the stand-in homeserver into the cache directory.
package org.gallarel.android.sdk.standin

import android.net.Uri
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.api.session.crypto.attachments.ElementToDecrypt
import org.gallarel.android.sdk.api.session.file.FileService
import org.gallarel.android.sdk.homeserver.StandInHomeserver

internal class DefaultFileService(private val session: DefaultSession) : FileService {

    override suspend fun downloadFile(
        fileName: String,
        mimeType: String?,
        url: String?,
        elementToDecrypt: ElementToDecrypt?
    ): File = withContext(Dispatchers.IO) {
        val source = url ?: throw Failure.Unknown(IllegalArgumentException("The attachment has no url"))
        val bytes = if (source.startsWith("mxc://")) {
            StandInHomeserver.clientDownload(session.accessToken, source)
        } else {
            session.context.contentResolver.openInputStream(Uri.parse(source))?.use { it.readBytes() }
                ?: throw Failure.Unknown(IOException("Can't open $source"))
        }
        val clear = elementToDecrypt?.let { AttachmentCrypto.decrypt(bytes, it) } ?: bytes
        val folder = File(session.context.cacheDir, "MF/" + hex(source)).apply { mkdirs() }
        File(folder, fileName.replace('/', '_').ifEmpty { "file" }).apply { writeBytes(clear) }
    }

    private fun hex(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
