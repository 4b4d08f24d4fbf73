/*
 * Writes a bitmap as a JPEG at quality 90 and returns a Uri, or an error Outcome on any failure.
 * From API 29 on it inserts a MediaStore entry under Pictures/Me and writes through a file
 * descriptor. Before that it writes a File into public Pictures/Me or into the cache folder
 * shared_quotes, then turns the file into a FileProvider Uri.
 */
package com.telrero.dailyfixme.utils

import android.annotation.TargetApi
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore

import androidx.core.content.FileProvider

import java.io.File
import java.io.FileOutputStream

/**
 * FileProvider.getUriForFile throws when no provider with this authority covers the file; that
 * exception is caught in legacyFileSaveAsync and becomes an error.
 */
private const val PROVIDER_AUTHORITY = "com.telrero.dailyfixme.fileprovider"

/**
 * A utility for saving images to the shared filesystem.
 */
class ImageSaver {

    /**
     * Saves a given bitmap as a JPEG picture file, and returns the URI.
     */
    fun writeToPictureFileCompat(
        context: Context,
        bitmap: Bitmap,
        fileName: String,
        uploadImageToPublicStorage: Boolean
    ):
            Outcome<Uri, Unit> {
        if (!isExternalStorageWritable()) {
            Lg.e("External storage not writable")
            return Outcome.err(Unit)
        }
        // On API 29 and later the public-storage flag is not read, and the image always goes to
        // MediaStore.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            writeNewPictureAndroidQ(context, bitmap, fileName)
        } else {
            legacyFileSaveAsync(context, bitmap, fileName, uploadImageToPublicStorage)
        }
    }


    @TargetApi(Build.VERSION_CODES.Q)
    private fun writeNewPictureAndroidQ(
        context: Context,
        bitmap: Bitmap,
        fileName: String
    ): Outcome<Uri, Unit> {

        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.RELATIVE_PATH, imageDirectoryRelativePath())
            // While IS_PENDING is 1 the entry is hidden from other apps; it is cleared once the
            // bytes are written.
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }

        val contentResolver: ContentResolver = context.contentResolver
        var uri: Uri?

        try {
            uri = contentResolver.insert(
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                contentValues
            ) ?: return Outcome.err(Unit)
            uri?.let {
                contentResolver.openFileDescriptor(uri, "w", null)?.use {
                    try {
                        val stream = ParcelFileDescriptor.AutoCloseOutputStream(it)
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
                    } catch (error: Exception) {
                        error.printStackTrace()
                        // Report failure and return
                        return Outcome.err(Unit)
                    }
                }
            }
        } catch (error: Exception) {
            error.printStackTrace()
            return Outcome.err(Unit)
        }

        try {
            contentValues.clear()
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
            // uri is non-null here because a null result from insert has already returned an
            // error.
            contentResolver.update(uri!!, contentValues, null, null)
        } catch (error: Exception) {
            error.printStackTrace()
            return Outcome.err(Unit)
        }

        return Outcome.ok(uri)
    }

    @Suppress("DEPRECATION")
    private fun legacyFileSaveAsync(
        context: Context,
        bitmap: Bitmap,
        fileName: String,
        uploadImageToPublicStorage: Boolean
    ): Outcome<Uri, Unit> {

        val outFile = try {
            // mkdir creates only the last folder level, and its result is ignored; if the folder
            // is missing, the FileOutputStream below throws and an error is returned.
            val outputDirectory = if (uploadImageToPublicStorage) {
                // Full 'Pictures' directory tree, with 'Me' subdir
                File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    "Me"
                )
            } else {
                File(context.cacheDir, "shared_quotes")
            }.apply { mkdir() }

            val file = File(outputDirectory, fileName)
            // A name such as "../x.jpg" or "a/b.jpg" resolves to a different parent folder, so it
            // is refused before anything is written.
            if (file.canonicalFile.parentFile != outputDirectory.canonicalFile) {
                Lg.e("File name does not resolve inside the output directory")
                return Outcome.err(Unit)
            }
            file
        } catch (err: Exception) {
            Lg.e("$err")
            return Outcome.err(Unit)
        }

        try {
            FileOutputStream(outFile).use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
            }
        } catch (err: Exception) {
            Lg.e("$err")
            return Outcome.err(Unit)
        }

        try {
            if (uploadImageToPublicStorage) {
                // Only the public folder is scanned, so that the picture becomes visible to
                // gallery apps; the scan callback does nothing.
                invokeMediaScannerUpdate(context, outFile)
            }
            val fileUri = FileProvider.getUriForFile(
                context,
                PROVIDER_AUTHORITY,
                outFile
            )
            return Outcome.ok(fileUri)
        } catch( err: Exception ) {
            Lg.e("$err")
        }
        // This is reached only when the scan or getUriForFile threw.
        return Outcome.err(Unit)
    }

    companion object {
        /**
         * scanFile runs asynchronously; passing applicationContext keeps the caller's context out
         * of the scan.
         */
        fun invokeMediaScannerUpdate(context: Context, file: File) {
            MediaScannerConnection.scanFile(
                context.applicationContext,
                arrayOf(file.absolutePath),
                null
            ) { _, _ -> }
        }
    }

    private fun imageDirectoryRelativePath(): String {
        return "${Environment.DIRECTORY_PICTURES}${File.separator}Me"
    }

    /**
     * Only MEDIA_MOUNTED passes; for example, MEDIA_MOUNTED_READ_ONLY is treated as not writable.
     */
    private fun isExternalStorageWritable(): Boolean {
        val tryState = Environment.getExternalStorageState()
        return Environment.MEDIA_MOUNTED == tryState
    }
}
