/*
 * Uploads a picture by streaming its bytes through an HTTP PUT to a caller-supplied URL on an
 * AsyncTask. While it copies, the background work posts fractional progress to the main thread
 * through a Handler. It then returns either null for success or a localized error message.
 * onPostExecute turns that value into a call to onSuccess or onFailure. Both messages are resolved
 * from resources at construction time, on the calling thread.
 */
package com.telrero.dailyfixme.api

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.utils.Lg
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL

class S3Uploader {
    /**
     * Each call builds a new task, since an AsyncTask instance can be executed only once.
     */
    fun uploadFromFullUrl(context: Context, uploadUrl: String, fileUri: Uri, onProgressUpdated: (Float) -> Unit, onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        ProfilePictureUploadTask(context, uploadUrl, fileUri, onProgressUpdated, onSuccess, onFailure).execute()
    }

    private class ProfilePictureUploadTask(context: Context,
        private val uploadUrl: String,
        private var fileUri: Uri,
        private val progressCallback: (Float) -> Unit,
        private val onSuccess: () -> Unit,
        private val onFailure: (String) -> Unit,
    ) : AsyncTask<Void?, String?, String?>() {
        private val context: WeakReference<Context>
        private val contentResolver: ContentResolver?
        private val fileReadErrorMessage: String
        private val fileUploadErrorMessage: String
        override fun doInBackground(vararg params: Void?): String? {
            val mainLooper = Looper.getMainLooper()
            // Progress callbacks are posted to the main looper, so UI code can handle them
            // directly.
            val progressUpdateHandler = Handler(mainLooper)

            try {
                // Without a content resolver the picture cannot be read.
                if (contentResolver == null) {
                    return fileReadErrorMessage
                }

                val url = URL(uploadUrl)

                // Create new HTTP connection.
                val connection = url.openConnection() as HttpURLConnection
                connection.doOutput = true
                connection.requestMethod = "PUT"
                val stream = BufferedOutputStream(connection.outputStream)

                // Open the input stream for the picture.
                val inputStream = contentResolver!!.openInputStream(fileUri) ?: return fileReadErrorMessage
                val imageStream = BufferedInputStream(inputStream)

                // Retrieve the count of the total bytes of the file.
                var pictureLengthInBytes = 0
                // Total size comes from available() for content URIs and from the file length for
                // file URIs; any other scheme leaves 0, and then every progress value is Infinity.
                when (fileUri.scheme) {
                    ContentResolver.SCHEME_CONTENT -> pictureLengthInBytes = inputStream.available()
                    ContentResolver.SCHEME_FILE -> {
                        val picturePath = fileUri.path
                        pictureLengthInBytes = File(picturePath!!).length().toInt()
                    }
                }

                var countOfUploadedBytes = 0
                val bufferSize = 1024
                val buffer = ByteArray(bufferSize)
                // Copies in 1 KB chunks: a 2500-byte file reads 1024, 1024 and 452 bytes and
                // reports progress 0.4096, 0.8192 and 1.0.
                while (true)
                {
                    val readLength = imageStream.read(buffer)
                    if (readLength <= 0)
                        break
                    stream.write(buffer, 0, readLength)

                    // Update the progress.
                    countOfUploadedBytes += readLength
                    val progress = countOfUploadedBytes.toFloat() / pictureLengthInBytes.toFloat()

                    // progress is a fresh val in each loop pass, so each posted lambda reports its
                    // own value.
                    progressUpdateHandler.post {
                        progressCallback(progress)
                    }
                }
                stream.flush()

                // Check response from the servers.
                val responseCode = connection.responseCode
                // Only an exact 200 counts as success; other 2xx codes such as 201 or 204 return
                // the upload error message.
                if (responseCode != 200)
                {
                    Lg.e("Request failed with code " + responseCode + ", message " + connection.responseMessage)
                    return fileUploadErrorMessage
                }

                // Request was successful
                return null
            } catch (ex: Exception) {
                // Any exception is logged and then falls through to the generic upload error
                // below.
                Lg.e(ex.message.toString())
            }
            return fileUploadErrorMessage
        }

        override fun onPostExecute(errorMessage: String?) {
            // This runs on the main thread, so both callbacks are invoked there.
            if (errorMessage == null) {
                onSuccess()
            } else {
                onFailure(errorMessage)
            }
        }

        init {
            this.context = WeakReference(context)
            contentResolver = context.contentResolver
            fileReadErrorMessage = context.resources.getString(R.string.err_picture_reading_failed)
            fileUploadErrorMessage = context.resources.getString(R.string.err_picture_uploading_failed)
        }
    }
}
